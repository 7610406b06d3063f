/*
 * Gives three error codes a span attribute sharing the error_code key, valued by the code's
 * lowercase name.
 */
package app.crash

import io.embrace.android.embracesdk.spans.ErrorCode
import java.util.Locale

sealed class ErrorCodeAttribute(code: ErrorCode) : KeyValueAttribute {
    private val errorCodeKey = SpanAttributeKey("error_code", 14, false)
    final override val key: SpanAttributeKey get() = errorCodeKey
    /**
     * Locale.ENGLISH keeps the lowercasing the same on every device locale, e.g. USER_ABANDON
     * becomes user_abandon.
     */
    final override val value: String = code.name.lowercase(Locale.ENGLISH)

    object FailureCodeAttribute : ErrorCodeAttribute(ErrorCode.FAILURE)

    object UnknownCodeAttribute : ErrorCodeAttribute(ErrorCode.UNKNOWN)

    object UserAbandonCodeAttribute : ErrorCodeAttribute(ErrorCode.USER_ABANDON)
}
