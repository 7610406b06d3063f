/*
 * Pops one entry off the back stack when authState is not submitted and the current destination is
 * the OtpRoute(true) route; otherwise it does nothing.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.OtpRoute
import app.onboarding.viewmodel.routeFor

public suspend fun PopAfterAuthEffect(
  navController: NavHostController,
  authState: State<OnboardingUiState>
) {
  if (!authState.value.submitted) {
    if (navController.currentDestination?.route == routeFor(OtpRoute(true))) {
      navController.popBackStack()
    }
  }
}
