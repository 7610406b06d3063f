package app.onboarding.ui

import androidx.compose.runtime.State
import app.navigation.NavControllerHolder
import app.onboarding.model.OnboardingRoutes
import app.onboarding.model.OnboardingUiState
import app.onboarding.model.OtpRouteArgs

class OtpAutoNavigateEffect(
    private val navController: NavControllerHolder,
    private val state: State<OnboardingUiState>
) {
    /**
     * Pushes the fromPhoneLogin=true code route only when the state is already submitted;
     * otherwise it does nothing.
     */
    suspend operator fun invoke() {
        if (state.value.submitted) {
            navController.navigate(OnboardingRoutes.route(OtpRouteArgs(fromPhoneLogin = true)))
        }
    }
}
