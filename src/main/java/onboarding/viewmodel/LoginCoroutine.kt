/*
 * Signs an existing user in and publishes the outcome in viewModel.resultState. It first publishes
 * a loading value, then either a mapped error string with analytics properties or the value
 * returned by finishSignUp. Unlike account creation, it recognises a missing user, maps conflicts
 * to the link message, and logs a Mixpanel event only for phone-number logins.
 */
package onboarding.viewmodel

import com.timehop.analytics.Mixpanel
import com.timehop.api.IdentityError
import com.timehop.api.getIdentityError
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import com.timehop.onboarding.R
import onboarding.model.AuthEvent
import onboarding.model.ErrorMessages
import onboarding.model.EventNames
import ui.theme.ThemeInfo

/** Coroutine to log in an existing user with email or phone number credentials. */
internal class LoginCoroutine(
    private val viewModel: OnboardingViewModel,
    private val credentials: Credentials,
) {
    suspend fun execute() {
        // Stored before signIn, so a failed attempt still leaves these credentials pending.
        viewModel.pendingCredentials = credentials
        viewModel.resultState.value = ThemeInfo(enabled = true)

        val authResult = viewModel.sessionManager.signIn(credentials, AuthType.Login)

        if (!authResult.isSuccessful) {
            val identityError = authResult.getIdentityError()
            // Three identity errors get specific messages; any other value shows unknown_error.
            val errorMessage = when (identityError) {
                IdentityError.InvalidCredentials -> R.string.invalid_credentials
                IdentityError.NoTimehopUser -> R.string.no_timehop_user
                IdentityError.IdentityConflict -> R.string.identity_conflict_link
                else -> R.string.unknown_error
            }
            val errorName = ErrorMessages.authMethod(credentials)
            viewModel.resultState.value = ThemeInfo(
                count = errorMessage,
                info = ErrorMessages.errorProperties(errorName, authResult.code()),
            )
        } else {
            // Set before finishSignUp runs, so that call already sees a login flow.
            viewModel.isLoginFlow = true
            // Email logins log no event here.
            if (credentials is Credentials.PhoneNumber) {
                val eventName = EventNames.nameOf(AuthEvent(false))
                // The logged name is whatever EventNames returns for AuthEvent(false), with "ed"
                // appended.
                Mixpanel.log(eventName + "ed", ErrorMessages.eventProperties(credentials))
            }
            viewModel.resultState.value = viewModel.finishSignUp()
        }
    }
}
