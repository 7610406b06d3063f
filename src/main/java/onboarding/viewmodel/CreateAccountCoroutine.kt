/*
 * Signs a new user up and reports the outcome through viewModel.resultState. It first publishes a
 * loading value, then either an error string mapped from the identity error with analytics
 * properties, or the value returned by finishSignUp after a Mixpanel event. The credentials go
 * into pendingCredentials before the request.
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

/** Coroutine to create a new account with email or phone number credentials. */
internal class CreateAccountCoroutine(
    private val viewModel: OnboardingViewModel,
    private val credentials: Credentials,
) {
    suspend fun execute() {
        // Stored before signUp, so these credentials stay pending even when sign-up fails.
        viewModel.pendingCredentials = credentials
        viewModel.resultState.value = ThemeInfo(enabled = true)

        val authResult = viewModel.sessionManager.signUp(credentials, AuthType.SignUp)

        if (!authResult.isSuccessful) {
            val identityError = authResult.getIdentityError()
            // IdentityConflict gets the sign-up message here, while the login flow uses the link
            // message; any other value falls back to unknown_error.
            val errorMessage = when (identityError) {
                IdentityError.InvalidCredentials -> R.string.invalid_credentials
                IdentityError.IdentityConflict -> R.string.identity_conflict_signup
                else -> R.string.unknown_error
            }
            val errorName = ErrorMessages.authMethod(credentials)
            viewModel.resultState.value = ThemeInfo(
                count = errorMessage,
                info = ErrorMessages.errorProperties(errorName, authResult.code()),
            )
        } else {
            // Set before finishSignUp runs, so that call already sees a sign-up flow.
            viewModel.isLoginFlow = false
            val eventName = EventNames.nameOf(AuthEvent(true))
            // The logged name is whatever EventNames returns for AuthEvent(true), with "ed"
            // appended.
            Mixpanel.log(eventName + "ed", ErrorMessages.eventProperties(credentials))
            viewModel.resultState.value = viewModel.finishSignUp()
        }
    }
}
