package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavControllerHolder
import app.phone.PhoneScreen
import onboarding.viewmodel.OnboardingViewModel

class WelcomeScreenRoute(
    private val viewModel: OnboardingViewModel,
    private val navController: NavControllerHolder
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // Remembering the continue action keeps one instance across recompositions until the view
        // model or controller changes.
        val onContinue = androidx.compose.runtime.remember(viewModel, navController) { PhoneEntryRoute(viewModel, navController) }
        PhoneScreen.show(onContinue = onContinue)
    }
}
