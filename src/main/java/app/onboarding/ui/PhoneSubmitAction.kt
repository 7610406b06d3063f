/*
 * Submit callback for the phone-entry screen outside the login flow. A repeat of the already
 * submitted country and number navigates to the OTP route with fromPhoneLogin false; any other
 * pair becomes a fresh UI state passed to submitPhone in a coroutine.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.component.data.Country
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.routeFor
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.OtpRoute
import onboarding.viewmodel.OnboardingViewModel
import kotlinx.coroutines.launch

class PhoneSubmitAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val state: State<OnboardingUiState>
) : (Country, String) -> Unit {
    override operator fun invoke(country: Country, number: String) {
        val existing = state.value
        // All three must match; a submitted state with a changed country or number is submitted
        // again instead of navigating.
        if (existing.submitted && existing.country == country && existing.number == number) {
            navController.navigate(routeFor(OtpRoute(fromPhoneLogin = false)))
            return
        }
        val newState = OnboardingUiState(country, number)
        // Runs in viewModelScope, so the submission is tied to the view model rather than this
        // composition; navigation is left to the auto-navigate effect.
        viewModel.viewModelScope.launch { viewModel.submitPhone(newState) }
    }
}
