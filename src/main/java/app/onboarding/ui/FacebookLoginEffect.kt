/*
 * Suspendable effect that asks the view model's session manager to start a Facebook login.
 */
package app.onboarding.ui

import com.timehop.data.Provider
import onboarding.viewmodel.OnboardingViewModel

class FacebookLoginEffect(
    private val viewModel: OnboardingViewModel
) {
    suspend operator fun invoke() {
        viewModel.sessionManager.startLogin(Provider.Facebook)
    }
}
