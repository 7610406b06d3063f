/*
 * Bundles a phone number and a code into one request value.
 */
package com.timehop.api

data class ValidatePhoneRequest(
    val phoneNumber: CharSequence,
    val code: CharSequence
)
