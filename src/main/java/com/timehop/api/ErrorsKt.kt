/*
 * Extensions that map a Retrofit Response to the error enums: identity errors by HTTP status,
 * phone errors by the th-error-code header.
 */
@file:JvmName("ErrorsKt")

package com.timehop.api

import retrofit2.Response

fun Response<*>.getErrorCode(): String? = headers()["th-error-code"]

/**
 * find takes the first entry with the status, so 400 yields MalformedCredentials and 401
 * InvalidCredentials; any unmatched status gives Unknown.
 */
fun Response<*>.getIdentityError(): IdentityError {
    return IdentityError
        .values()
        .find { it.code == code() }
    ?: IdentityError.Unknown
}

fun Response<*>.getVerificationError(): PhoneVerificationError {
    val errorCode = getErrorCode()
    return PhoneVerificationError
        .values()
        .find { it.key == errorCode}
    ?: PhoneVerificationError.Unknown
}
