/*
 * Lists two dynamic modules, Admin and CustomerCenter, as enum constants.
 */
package com.timehop.features

/**
 * Dynamic Modules
 */
enum class DynamicModule {
    Admin,
    CustomerCenter
    ;
}
