/*
 * Composable route for the start screen: it runs a start effect once, then hands three actions to
 * showStart. The primary and secondary actions both receive the collected login flag state, while
 * the navigate action needs only the navigation controller.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.showStart
import onboarding.viewmodel.OnboardingViewModel

class LoginScreenRoute(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        val onStart = androidx.compose.runtime.remember(viewModel) { LoginScreenStartEffect(viewModel) }
        // Keyed on Unit, so the start effect runs once when the route enters composition and not
        // again on recomposition.
        LaunchedEffect(Unit) { onStart() }
        val loginFlagState = viewModel.loginFlag.collectAsState(false)
        // Keying on the State object rather than its value keeps the same action instance while
        // the flag value changes.
        val onPrimary = androidx.compose.runtime.remember(viewModel, navController, loginFlagState) { LoginPrimaryAction(viewModel, navController, loginFlagState) }
        val onSecondary = androidx.compose.runtime.remember(viewModel, navController, loginFlagState) { LoginSecondaryAction(viewModel, navController, loginFlagState) }
        val onNavigate = androidx.compose.runtime.remember(navController) { LoginNavigateAction(navController) }
        showStart(onPrimary, onSecondary, onNavigate)
    }
}
