/*
 * Submit callback for the phone-login entry screen, taking a country and a number. A repeat of an
 * already submitted pair navigates straight to the OTP route; any other pair becomes a fresh UI
 * state handed to the view model's submitPhone in a coroutine.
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

class OtpSubmitAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val state: State<OnboardingUiState>
) : (Country, String) -> Unit {
    override operator fun invoke(country: Country, number: String) {
        val existing = state.value
        // All three must hold: an already submitted state with a different country or number goes
        // down the submit path instead.
        if (existing.submitted && existing.country == country && existing.number == number) {
            navController.navigate(routeFor(OtpRoute(fromPhoneLogin = true)))
            return
        }
        val newState = OnboardingUiState(country, number)
        // Launched in viewModelScope so the work is tied to the view model, not this composition;
        // this path does not navigate itself.
        viewModel.viewModelScope.launch { viewModel.submitPhone(newState) }
    }
}
