/*
 * Holds a connected account as decoded by kotlinx.serialization. Every field has a default, so
 * JSON keys that are absent still decode, and SerialName maps the snake_case keys onto these
 * properties.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val name: Source = Source.Timehop,
    val username: String = "",
    val unauthorized: Boolean = false,
    @SerialName("account_id")
    val accountId: Long = 0,
    @SerialName("external_account_id")
    val externalAccountId: String = "",
    @SerialName("profile_image_url")
    val profileImageUrl: String? = null,
    @SerialName("reconnect_account_url")
    val reconnectUrl: String = "",
    @SerialName("has_full_archive")
    val hasFullArchive: Boolean = false,
    val state: AccountState = AccountState(),
) {
    // Kept out of equals, hashCode and toString; derived from the source and username unless serialized.
    val displayName: String? = when (name) {
        // For Instagram or Twitter, a username of "sam" becomes "@sam".
        Source.Instagram, Source.Twitter -> "@$username"
        // Google accounts get no display name, so callers must handle null.
        Source.Google                    -> null
        else                             -> username
    }
}
