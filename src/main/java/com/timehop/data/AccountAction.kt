/*
 * Models an action offered for an account: its type, a label and an optional link. With no keys
 * present it decodes as a WebView action.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountAction(
    val type: Type = Type.WebView,
    @SerialName("display_text")
    val displayText: String = "",
    val link: AccountActionLink? = null,
) {
    @Serializable
    enum class Type {
        /**
         * Each SerialName is the JSON string matched when decoding this type.
         */
        @SerialName("webview")
        WebView,

        @SerialName("auth_reconnect")
        AuthReconnect,

        @SerialName("auth_disconnect")
        AuthDisconnect,
    }
}
