/*
 * Click handler for choosing phone login: it starts a phone-number login session, logs the tap to
 * Mixpanel, then navigates to phone entry marked as the phone-login flow.
 */
package app.onboarding.ui

import androidx.navigation.NavHostController
import app.onboarding.viewmodel.routeFor
import app.onboarding.viewmodel.PhoneEntryRoute
import com.timehop.analytics.Mixpanel
import com.timehop.data.Provider
import onboarding.viewmodel.OnboardingViewModel

class PhoneLoginAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        viewModel.sessionManager.startLogin(Provider.PhoneNumber)
        Mixpanel.log("Auth - Login - Phone Tapped")
        navController.navigate(routeFor(PhoneEntryRoute(fromPhoneLogin = true)))
    }
}
