/*
 * Adapts the view model's launchFlow into a plain () -> Unit callback; each invoke starts a new
 * coroutine in viewModelScope.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import onboarding.viewmodel.OnboardingViewModel

internal class LaunchViewModelFunction(private val viewModel: OnboardingViewModel) :
    () ->Unit  {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.launchFlow()
        }
    }
}
