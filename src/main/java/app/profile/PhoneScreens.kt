/*
 * Three composables draw steps of phone verification on an onboarding surface, each collecting
 * PhoneViewModel's uiState and handing a snapshot of its fields, plus view-model callbacks, to a
 * shared screen's Content. PhoneEntryContent and LoginContent differ only by the login title
 * passed to PhoneEntryScreen. ConfirmPhoneContent sets a fixed background color and sends
 * confirmation to the caller's lambda rather than to the model. Initial values are remembered
 * without keys, so later state emissions do not change what is passed down.
 */
package app.profile

import app.phone.ConfirmPhoneScreen
import app.phone.PhoneEntryScreen
import app.component.data.Country
import com.timehop.settings.R
import com.timehop.settings.viewmodels.PhoneViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import onboarding.OnboardingSurface

/**
 * The confirm-phone screen content.
 */
@Composable
fun ConfirmPhoneContent(model: PhoneViewModel, onConfirmPhone: (String) -> Unit) {
    OnboardingSurface(background = Color(0xFF9B968D)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // collectAsState subscribes and recomposes on each emission, but the keyless remember
            // below ignores the new values.
            val phoneState = model.uiState.collectAsState()
            // Only the value present at first composition is shown.
            val phone = remember { phoneState.value.phoneToConfirm }
            // Keying on model keeps the same method-reference lambda across recompositions, so the
            // child gets a stable callback until the model instance changes.
            val onResend: () -> Unit = remember(model) { model::resendSms }
            val onWrongNumber: () -> Unit = remember(model) { model::wrongNumber }
            // Content takes 85% of the box width and is centered at the top by the Box alignment.
            ConfirmPhoneScreen.Content(
                phoneNumber = phone,
                onResendSms = onResend,
                onWrongNumber = onWrongNumber,
                onConfirmPhone = onConfirmPhone,
                modifier = Modifier.fillMaxWidth(0.85f).padding(top = 48.dp, bottom = 16.dp)
            )
        }
    }
}

/**
 * The phone-entry screen content.
 */
@Composable
fun PhoneEntryContent(model: PhoneViewModel) {
    OnboardingSurface {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val phoneState = model.uiState.collectAsState()
            // Country and phone are read once at first composition, like phoneToConfirm in
            // ConfirmPhoneContent.
            val country = remember { phoneState.value.country }
            val phone = remember { phoneState.value.phone }
            val onVerify: (Country, String) -> Unit = remember(model) { model::verifyPhone }
            PhoneEntryScreen.Content(
                country = country,
                phoneNumber = phone,
                onSendCode = onVerify,
                modifier = Modifier.fillMaxWidth(0.85f).padding(top = 48.dp)
            )
        }
    }
}

/**
 * The login screen content.
 */
@Composable
fun LoginContent(model: PhoneViewModel) {
    OnboardingSurface {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val phoneState = model.uiState.collectAsState()
            val country = remember { phoneState.value.country }
            val phone = remember { phoneState.value.phone }
            // This title is the only input that differs from PhoneEntryContent.
            val title = stringResource(R.string.login)
            val onVerify: (Country, String) -> Unit = remember(model) { model::verifyPhone }
            PhoneEntryScreen.Content(
                country = country,
                phoneNumber = phone,
                onSendCode = onVerify,
                modifier = Modifier.fillMaxWidth(0.85f).padding(top = 48.dp),
                title = title
            )
        }
    }
}
