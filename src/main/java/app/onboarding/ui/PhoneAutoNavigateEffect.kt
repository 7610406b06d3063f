/*
 * Effect that navigates to the OTP route with fromPhoneLogin false once the phone state is
 * submitted; run while unsubmitted it does nothing, since it reads the state at call time.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.routeFor
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.OtpRoute

class PhoneAutoNavigateEffect(
    private val navController: NavHostController,
    private val state: State<OnboardingUiState>
) {
    suspend operator fun invoke() {
        if (state.value.submitted) {
            navController.navigate(routeFor(OtpRoute(fromPhoneLogin = false)))
        }
    }
}
