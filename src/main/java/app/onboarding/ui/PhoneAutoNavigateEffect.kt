package app.onboarding.ui

import androidx.compose.runtime.State
import app.navigation.NavControllerHolder
import app.onboarding.model.OnboardingRoutes
import app.onboarding.model.OnboardingUiState
import app.onboarding.model.OtpRouteArgs

class PhoneAutoNavigateEffect(
    private val navController: NavControllerHolder,
    private val state: State<OnboardingUiState>
) {
    /**
     * Navigates to the code screen only when the state reports submitted; otherwise it does
     * nothing.
     */
    suspend operator fun invoke() {
        if (state.value.submitted) {
            navController.navigate(OnboardingRoutes.route(OtpRouteArgs(fromPhoneLogin = false)))
        }
    }
}
