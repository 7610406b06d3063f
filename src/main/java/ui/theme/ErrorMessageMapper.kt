/*
 * Maps each phone verification error to its message string resource; with no else branch, any new
 * error case must be added here to compile.
 */
package ui.theme

import com.timehop.api.PhoneVerificationError
import com.timehop.core.ui.R

fun PhoneVerificationError.getErrorMessageRes(): Int = when (this) {
    PhoneVerificationError.PhoneNumberInvalid -> {
        R.string.error_auth_invalid_phone
    }
    PhoneVerificationError.RateLimitExceeded -> {
        R.string.error_auth_rate_limit
    }
    PhoneVerificationError.Unknown -> {
        R.string.error_auth_unknown_phone
    }
}
