/*
 * Composable route for the phone-entry screen outside the login flow, targeting the OTP route with
 * fromPhoneLogin false. An effect watches the submitted flag only if the number was unsubmitted on
 * entry. The submit action handles both new numbers and repeats of the submitted one.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.showPhoneEntry
import app.onboarding.viewmodel.OnboardingUiState
import onboarding.viewmodel.OnboardingViewModel

class PhoneEntryScreenRoute(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val state: State<OnboardingUiState>
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any, @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry) {
        // Auto-navigation is only wired up if the number was not yet submitted when this screen first appeared
        val submittedOnEntry = androidx.compose.runtime.remember { state.value.submitted }
        // submittedOnEntry is remembered without keys, so this branch stays fixed for the screen's
        // life and the effect below is never added or removed midway.
        if (!submittedOnEntry) {
            val submitted = state.value.submitted
            val onNavigate = androidx.compose.runtime.remember(navController, state) { PhoneAutoNavigateEffect(navController, state) }
            // Relaunches whenever the flag flips: false on entry does nothing, then true after
            // submission navigates to OTP.
            LaunchedEffect(submitted) { onNavigate() }
        }
        // When the number was already submitted on entry, this action with an unchanged country
        // and number is the only way forward to OTP.
        val onSubmit = androidx.compose.runtime.remember(viewModel, navController, state) { PhoneSubmitAction(viewModel, navController, state) }
        showPhoneEntry(phone = state.value, onSendClicked = onSubmit, loginFlow = viewModel.isLoginFlow)
    }
}
