/*
 * Holds the sign-in reply: session, user and content sources, each default-constructed or empty
 * when the JSON field is absent.
 */
package com.timehop.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SignInResponse(
    @SerialName("user_session")
    val session: UserSession = UserSession(),
    val user: User = User(),
    @SerialName("content_sources")
    val contentSources: List<ContentSource> = emptyList()
)
