/*
 * Holds an account's status, optional message and button text, and a list of actions. Each field
 * has a protobuf field number and a default value, so an encoded form that leaves out a field
 * still decodes.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class AccountState(
    @ProtoNumber(1) val status: Status = Status.Ok,
    @ProtoNumber(2) val message: String? = null,
    @ProtoNumber(3) @SerialName("button_text") val buttonText: String? = null,
    @ProtoNumber(4) val actions: List<AccountAction> = emptyList(),
) {

    /**
     * In named formats such as JSON, each status is written as its lowercase serial name.
     */
    @Serializable
    enum class Status {
        @SerialName("ok") Ok,
        @SerialName("info") Info,
        @SerialName("warning") Warning,
        @SerialName("error") Error,
    }
}
