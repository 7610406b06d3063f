/*
 * Successful outcome of a Resource, carrying the returned data of type T.
 */
package com.timehop.api

data class Success<T>(val data: T) : Resource<T>()
