/*
 * Serializable response that decodes the user_session field into session and falls back to a
 * default-constructed UserSession when that field is missing.
 */
package com.timehop.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @Keep
data class IdentityCredentialResponse(@SerialName("user_session") val session: UserSession = UserSession())
