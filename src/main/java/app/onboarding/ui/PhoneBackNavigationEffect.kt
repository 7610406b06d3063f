package app.onboarding.ui

import androidx.compose.runtime.State
import app.navigation.NavControllerHolder
import app.onboarding.model.OnboardingRoutes
import app.onboarding.model.OnboardingUiState
import app.onboarding.model.OtpRouteArgs

class PhoneBackNavigationEffect(
    private val navController: NavControllerHolder,
    private val state: State<OnboardingUiState>
) {
    /**
     * When the submission is cleared while the code screen is on top, that screen is popped.
     */
    suspend operator fun invoke() {
        if (!(state.value.submitted)) {
            val route = navController.currentDestination?.route
            // Pops only if the current route equals the fromPhoneLogin=false code route.
            if (route == OnboardingRoutes.route(OtpRouteArgs(fromPhoneLogin = false))) navController.popBackStack()
        }
    }
}
