/*
 * Lists the th-error-code values getVerificationError recognizes, with Unknown as its fallback.
 */
package com.timehop.api

enum class PhoneVerificationError(val key: String) {
    Unknown("") ,
    PhoneNumberInvalid("PHONE_NUMBER_INVALID"),
    RateLimitExceeded("RATE_LIMIT_EXCEEDED")
}
