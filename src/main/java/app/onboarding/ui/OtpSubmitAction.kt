package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.country.CountryInfo
import app.navigation.NavControllerHolder
import app.onboarding.model.OnboardingRoutes
import app.onboarding.model.OnboardingUiState
import app.onboarding.model.OtpRouteArgs
import onboarding.viewmodel.OnboardingViewModel
import kotlinx.coroutines.launch

class OtpSubmitAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavControllerHolder,
    private val state: State<OnboardingUiState>
) : (CountryInfo, String) -> Unit {
    override operator fun invoke(country: CountryInfo, number: String) {
        val existing = state.value
        // Same country and number already submitted: navigate to the fromPhoneLogin=true code
        // route instead of calling submitPhone again.
        if (existing.submitted && existing.country == country && existing.number == number) {
            navController.navigate(OnboardingRoutes.route(OtpRouteArgs(fromPhoneLogin = true)))
            return
        }
        val newState = OnboardingUiState(country, number)
        // Launched in viewModelScope so it outlives this screen; OtpAutoNavigateEffect navigates
        // once submitted becomes true.
        viewModel.viewModelScope.launch { viewModel.submitPhone(newState) }
    }
}
