/*
 * Shows the code-confirmation step of phone sign-in. The number shown comes from the view model's
 * auth state, and the resend, wrong-number and confirm actions are function objects that call back
 * into the same view model.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.LaunchViewModelFunction
import app.onboarding.ResetPhoneFlowFunction
import app.onboarding.SubmitPhoneNumberFunction
import app.phone.ConfirmPhoneScreen
import onboarding.OnboardingSurface
import onboarding.fullPhoneNumber
import onboarding.viewmodel.OnboardingViewModel

/** The code sent by text message: confirm it, send it again, or go back to a wrong number. */
@Composable
fun VerificationScreen(model: OnboardingViewModel) {
    // Collected as State, so a change to the auth state recomposes the screen and refreshes the
    // number shown.
    val state = model.authState.collectAsState()
    OnboardingSurface {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxSize()) {
            // remember keyed on model keeps each handler instance across recompositions, so
            // Content gets the same callbacks and new ones only when the view model changes.
            ConfirmPhoneScreen.Content(
                phoneNumber = fullPhoneNumber(state.value),
                onResendSms = remember(model) { LaunchViewModelFunction(model) },
                onWrongNumber = remember(model) { ResetPhoneFlowFunction(model) },
                onConfirmPhone = remember(model) { SubmitPhoneNumberFunction(model) },
                modifier = Modifier.fillMaxWidth(0.85F).padding(top = 48.dp, bottom = 16.dp),
            )
        }
    }
}
