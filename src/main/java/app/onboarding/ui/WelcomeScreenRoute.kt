/*
 * Composable route for the welcome step that shows PhoneScreen with a continue action built from
 * the view model and navigation controller.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.phone.PhoneScreen
import onboarding.viewmodel.OnboardingViewModel

class WelcomeScreenRoute(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // Remembered on both dependencies, so the same action instance is reused across
        // recompositions until either changes.
        val onContinue = androidx.compose.runtime.remember(viewModel, navController) { WelcomeContinueAction(viewModel, navController) }
        PhoneScreen.show(onContinue = onContinue)
    }
}
