/*
 * Four period units plus UNKNOWN, with an empty companion object.
 */
package com.timehop.features

enum class SubscriptionUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
    UNKNOWN,
    ;

    companion object
}
