/*
 * Shows the verification screen and, whenever the submitted flag changes, runs PopAfterAuthEffect,
 * which may pop this screen off the back stack.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import onboarding.viewmodel.OnboardingViewModel
import app.onboarding.viewmodel.OnboardingUiState

@Composable
public fun OnboardingRouteContent(
  authState: State<OnboardingUiState>,
  navController: NavHostController,
  model: OnboardingViewModel
) {
  // Keying on submitted restarts the effect on each change and cancels the run before it.
  LaunchedEffect(authState.value.submitted) {
    PopAfterAuthEffect(navController, authState)
  }

  VerificationScreen(model)
}
