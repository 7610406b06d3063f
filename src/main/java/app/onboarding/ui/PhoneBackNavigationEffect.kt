/*
 * Effect that undoes the OTP step when the phone state is no longer submitted: it pops the back
 * stack only if the current destination is the OTP route with fromPhoneLogin false.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.routeFor
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.OtpRoute

class PhoneBackNavigationEffect(
    private val navController: NavHostController,
    private val state: State<OnboardingUiState>
) {
    suspend operator fun invoke() {
        if (!(state.value.submitted)) {
            val route = navController.currentDestination?.route
            // A null current destination gives a null route, which never equals the OTP route, so
            // nothing is popped.
            if (route == routeFor(OtpRoute(fromPhoneLogin = false))) navController.popBackStack()
        }
    }
}
