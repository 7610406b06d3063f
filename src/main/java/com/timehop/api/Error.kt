/*
 * Failed outcome of a Resource, holding a numeric code and message.
 */
package com.timehop.api

data class Error<T>(val code: Int, val message: String) : Resource<T>()
