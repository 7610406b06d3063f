/*
 * Registers each onboarding destination on a NavGraphBuilder, pairing a route string from routeFor
 * or routeForSource with the screen that renders it. Most screens receive the model and the
 * navigation controller. Only the phone-entry and OTP routes get authState, and only the
 * completion route gets onOnboardingComplete. It is meant to be called inside a NavHost builder,
 * as OnboardingScaffoldContent does with TimehopAnimatedNavHost.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import onboarding.viewmodel.OnboardingViewModel
import app.onboarding.viewmodel.AuthRoute
import app.onboarding.viewmodel.CompleteRoute
import app.onboarding.viewmodel.LoginRoute
import app.onboarding.viewmodel.OnboardingRoute
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.OtpRoute
import app.onboarding.viewmodel.PhoneEntryRoute
import app.onboarding.viewmodel.WebViewRoute
import app.onboarding.viewmodel.WelcomeRoute
import app.onboarding.viewmodel.routeFor
import app.onboarding.viewmodel.routeForSource
import com.timehop.data.Source

public fun NavGraphBuilder.OnboardingNavGraph(
  model: OnboardingViewModel,
  navController: NavHostController,
  authHandler: (String) -> Unit,
  authState: State<OnboardingUiState>,
  routeStack: State<List<OnboardingRoute>>,
  onOnboardingComplete: () -> Unit
) {
  // Each ...ScreenRoute factory returns a function, which is then called with the composable's
  // scope and the back-stack entry.
  composable(routeFor(LoginRoute)) { LoginScreenRoute(model, navController)(this, it) }
  composable(routeFor(WelcomeRoute)) { WelcomeScreenRoute(model, navController)(this, it) }
  // The web_view_type argument is read from the back-stack entry as an Int, so its value in the
  // route must parse as an integer.
  composable(
    routeFor(WebViewRoute),
    arguments = listOf(navArgument("web_view_type") { type = NavType.IntType })
  ) { WebViewScreenRoute(navController)(this, it) }
  // Only this screen receives authHandler, the callback that takes a String.
  composable(routeFor(AuthRoute)) { PhoneLoginScreenRoute(model, authHandler, navController)(this, it) }
  composable(routeFor(PhoneEntryRoute(false))) { PhoneEntryScreenRoute(model, navController, authState)(this, it) }
  composable(routeFor(OtpRoute(false))) { OtpScreenRoute(model, navController, authState)(this, it) }
  composable(routeFor(PhoneEntryRoute(true))) { OtpEntryScreenRoute(model, navController, authState)(this, it) }
  // OtpRoute(true) renders OnboardingRouteContent, which pops itself off the stack when
  // authState's submitted flag turns false.
  composable(routeFor(OtpRoute(true))) { OnboardingRouteContent(authState, navController, model) }
  // Facebook, Google, Instagram and Twitter screens also get routeStack, the list that
  // AuthCompletedEffect navigates from; Dropbox and Photos screens do not.
  composable(routeForSource(Source.Facebook)) { FacebookSourceScreen(model, navController, routeStack) }
  composable(routeForSource(Source.Google)) { GoogleSourceScreen(model, navController, routeStack) }
  composable(routeForSource(Source.Instagram)) { InstagramSourceScreen(model, navController, routeStack) }
  composable(routeForSource(Source.Twitter)) { TwitterSourceScreen(model, navController, routeStack) }
  composable(routeForSource(Source.Dropbox)) { DropboxSourceScreen(model, navController) }
  composable(routeForSource(Source.Photos)) { PhotosSourceScreen(navController, model) }
  // The completion route hands only the finish callback to BackHandlerScreen.
  composable(routeFor(CompleteRoute)) { BackHandlerScreen(onOnboardingComplete) }
}
