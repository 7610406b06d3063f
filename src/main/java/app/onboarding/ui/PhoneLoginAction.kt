package app.onboarding.ui

import app.navigation.NavControllerHolder
import app.onboarding.model.OnboardingRoutes
import app.onboarding.model.PhoneEntryRouteArgs
import com.timehop.analytics.Mixpanel
import com.timehop.data.Provider
import onboarding.viewmodel.OnboardingViewModel

class PhoneLoginAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavControllerHolder
) : () -> Unit {
    /**
     * The phone-number login is started on the authenticator and the tap is logged before the
     * phone entry route is pushed.
     */
    override operator fun invoke() {
        viewModel.authenticator.startLogin(Provider.PhoneNumber)
        Mixpanel.log("Auth - Login - Phone Tapped")
        navController.navigate(OnboardingRoutes.route(PhoneEntryRouteArgs(fromPhoneLogin = false)))
    }
}
