/*
 * Holds an optional timestamp, state and exception list, each null by default.
 */
package io.embrace.android.embracesdk

import E7.SerializedName

data class ExceptionErrorInfo(
    @SerializedName("ts") val timestamp: Long? = null,
    @SerializedName("s") val state: String? = null,
    @SerializedName("ex") val exceptions: List<ExceptionInfo>? = null
)
