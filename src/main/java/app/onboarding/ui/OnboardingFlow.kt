/*
 * Entry composable for onboarding: ScreenFrame supplies a PhoneEntryState, which is passed with
 * the model, callbacks and controller to OnboardingScaffoldContent.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import onboarding.ScreenFrame
import onboarding.viewmodel.OnboardingViewModel

/**
 * When no controller is passed, rememberNavController keeps one across recompositions.
 */
@Composable
public fun OnboardingFlow(
  model: OnboardingViewModel,
  authHandler: (String) -> Unit,
  onOnboardingComplete: () -> Unit,
  navController: NavHostController = rememberNavController()
) {
  ScreenFrame {
    OnboardingScaffoldContent(
      scaffold = it,
      model = model,
      navController = navController,
      authHandler = authHandler,
      onOnboardingComplete = onOnboardingComplete
    )
  }
}
