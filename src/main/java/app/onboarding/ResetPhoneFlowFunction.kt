/*
 * Callback that resets phone entry by replacing the view model's phoneState with a fresh
 * OnboardingUiState.
 */
package app.onboarding

import app.onboarding.viewmodel.OnboardingUiState
import onboarding.viewmodel.OnboardingViewModel

internal class ResetPhoneFlowFunction(private val viewModel: OnboardingViewModel):
    ()  ->Unit  {
    override fun invoke() {
        viewModel.phoneState.value = OnboardingUiState()
    }
}
