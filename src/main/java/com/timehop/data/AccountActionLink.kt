/*
 * Holds the URL an account action opens and whether it requires authentication.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountActionLink(
    val url: String = "",
    @SerialName("requires_auth")
    val requiresAuth: Boolean = false,
)
