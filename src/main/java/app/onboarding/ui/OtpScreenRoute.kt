/*
 * Composable route for the code verification step that shows VerificationScreen and, whenever the
 * submitted flag changes, runs an effect that may pop back to phone entry.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.OnboardingUiState
import onboarding.viewmodel.OnboardingViewModel

class OtpScreenRoute(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val state: State<OnboardingUiState>
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        val submitted = state.value.submitted
        val onBackNavigation = androidx.compose.runtime.remember(state, navController) { PhoneBackNavigationEffect(navController, state) }
        // Relaunches on each change of submitted; if it turns false while the current destination
        // is the OTP route with fromPhoneLogin false, that route is popped.
        LaunchedEffect(submitted) { onBackNavigation() }
        VerificationScreen(viewModel)
    }
}
