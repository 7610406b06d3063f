/*
 * Holds a user's auth token and id for kotlinx serialization under named or protobuf-numbered
 * fields; defaults let absent fields decode as empty, zero or null.
 */
package com.timehop.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Keep
@Serializable
data class UserSession(
    @SerialName("auth_token") @ProtoNumber(1) val authToken: String = "",
    @SerialName("user_id") @ProtoNumber(2) val userId: Int = 0,
    @Deprecated("") @ProtoNumber(18999) val state: String? = null,
) {
    /**
     * Lists all three fields in declaration order.
     */
    override fun toString(): String = "UserSession(authToken=$authToken, userId=$userId, state=$state)"
}
