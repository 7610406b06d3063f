/*
 * When the route list is non-empty, logs login or sign-up completion to Mixpanel and navigates to
 * the list's first route; an empty list does nothing.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import onboarding.viewmodel.OnboardingViewModel
import app.onboarding.viewmodel.OnboardingRoute
import app.onboarding.viewmodel.routeFor
import com.timehop.analytics.Mixpanel

public suspend fun AuthCompletedEffect(
  model: OnboardingViewModel,
  navController: NavHostController,
  routeStack: State<List<OnboardingRoute>>
) {
  if (routeStack.value.isNotEmpty()) {
    Mixpanel.log("${if (model.isLoginFlow) "Auth - Login" else "Auth - Sign Up"} - Completed")
    // launchSingleTop keeps a repeated call from stacking a second copy of that route.
    navController.navigate(routeFor(routeStack.value[0])) {
      launchSingleTop = true
    }
  }
}
