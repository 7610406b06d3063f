/*
 * Draws the onboarding content from uiState and, once uiState reports finished, hands the hosting
 * activity to FinishActivityEffect.
 */
package entitlementonboarding

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.timehop.paywall.FinishActivityEffect
import com.timehop.paywall.onboarding.OnboardingContent
import state.PaywallUiState

/** The perks' reveal after a purchase; the paywall closes when it has ended. */
@Composable
fun EntitlementOnboardingScreen(viewModel: EntitlementOnboardingViewModel, uiState: PaywallUiState) {
    // Null when the composition's context is not an Activity.
    val activity = LocalContext.current as? Activity
    OnboardingContent(uiState = uiState)
    if (uiState.finished) {
        // Keyed on viewModel, so recompositions while finished stays true do not restart it.
        LaunchedEffect(viewModel) { FinishActivityEffect(activity) }
    }
}
