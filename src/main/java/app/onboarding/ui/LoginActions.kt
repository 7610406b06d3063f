package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.AuthRoute
import app.onboarding.viewmodel.PhoneEntryRoute
import app.onboarding.viewmodel.WebViewRoute
import app.onboarding.viewmodel.WelcomeRoute
import app.onboarding.viewmodel.routeFor
import com.timehop.analytics.Mixpanel
import com.timehop.data.Source
import com.timehop.ui.views.GdprType
import onboarding.viewmodel.OnboardingViewModel

/** Fetches the client config when the first screen opens, so the GDPR flag is known. */
class LoginScreenStartEffect(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        // Without a config the flag stays false.
        runCatching { viewModel.sessionManager.fetchClientConfig() }
    }
}

/** "Sign up": a user subject to the GDPR accepts it on the welcome screen first. */
class LoginPrimaryAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
    private val loginFlag: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoginFlow = false
        Mixpanel.log("Auth - Sign Up - Tapped")
        navController.navigate(routeFor(if (loginFlag.value) WelcomeRoute else PhoneEntryRoute(false)))
    }
}

/** "Log in": the ways to log in to an existing account. */
class LoginSecondaryAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
    @Suppress("unused") private val loginFlag: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoginFlow = true
        Mixpanel.log("Auth - Login - Tapped")
        navController.navigate(routeFor(AuthRoute))
    }
}

/** Opens the terms of service or the privacy policy in the web view route. */
class LoginNavigateAction(private val navController: NavHostController) : (GdprType) -> Unit {
    override fun invoke(type: GdprType) {
        navController.navigate(routeFor(WebViewRoute).replace("{web_view_type}", type.ordinal.toString()))
    }
}

/** The welcome screen's continue: the GDPR is accepted, then the new account's phone number. */
class WelcomeContinueAction(
    private val viewModel: OnboardingViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Saved once the account exists (AcceptGdprCoroutine waits for the session).
        viewModel.acceptGdpr(true, true)
        navController.navigate(routeFor(PhoneEntryRoute(false)))
    }
}

/** Facebook login: its page opens through the host's auth handler. */
class CodeEnteredAction(private val onCodeEntered: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onCodeEntered("timehop://auth/${Source.Facebook}")
    }
}
