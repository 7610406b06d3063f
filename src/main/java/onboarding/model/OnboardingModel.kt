package onboarding.model

import com.timehop.data.ContentSource
import com.timehop.data.Credentials

/** Where connecting a content source stands. */
sealed interface ConnectionState

data object Idle : ConnectionState

/** The source whose connection page is open. */
data class Connecting(val source: ContentSource) : ConnectionState

data class ConnectedSource(val source: ContentSource) : ConnectionState

/** A finished sign-up (signUp) or login. */
data class AuthEvent(val signUp: Boolean)

object EventNames {
    /** The event's name less its past-tense ending, which the caller adds. */
    fun nameOf(event: AuthEvent): String = "Auth - " + (if (event.signUp) "Sign Up" else "Login") + " - Verifi"
}

/** The properties logged with auth events and errors. */
object ErrorMessages {
    fun authMethod(credentials: Credentials): String = when (credentials) {
        is Credentials.Facebook -> "facebook"
        is Credentials.PhoneNumber -> "phone_number"
        is Credentials.Google -> "google"
        is Credentials.Apple -> "apple"
    }

    fun errorProperties(method: String, code: Int): Map<String, Any> = mapOf("Method" to method, "Code" to code)

    fun eventProperties(credentials: Credentials): Pair<String, Any?> = "Method" to authMethod(credentials)

    fun connectionErrorProperties(code: Int, source: String, message: String?): Map<String, Any> =
        listOfNotNull("Code" to code, "Source" to source, message?.let { "Message" to it }).toMap()
}
