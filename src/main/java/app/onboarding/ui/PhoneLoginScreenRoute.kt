/*
 * Composable route for the login options screen. On entry it launches the Facebook login effect
 * once, then passes showLoginOptions a code-entered callback wrapping the caller's handler and a
 * phone-login action.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.showLoginOptions
import onboarding.viewmodel.OnboardingViewModel

class PhoneLoginScreenRoute(
    private val viewModel: OnboardingViewModel,
    private val onCodeEntered: (String) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // Keyed on Unit, so the Facebook login starts once when the route enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) { FacebookLoginEffect(viewModel).invoke() }
        // Remembered per onCodeEntered, so a new handler from the caller yields a new wrapper.
        val onCodeSubmitted = androidx.compose.runtime.remember(onCodeEntered) { CodeEnteredAction(onCodeEntered) }
        val onPhoneLogin = androidx.compose.runtime.remember(viewModel, navController) { PhoneLoginAction(viewModel, navController) }

        showLoginOptions(onCodeSubmitted, onPhoneLogin)
    }
}
