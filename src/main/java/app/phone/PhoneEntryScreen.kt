/*
 * Renders the phone-entry step: a title, a prompt, a country-and-number row, a send button and a
 * closing notice. The country and the number are copied into remembered states, which
 * CountryChangeListener and PhoneChangeListener update as the row reports changes. Each
 * recomposition rechecks the number to decide whether the send button is enabled. The click is
 * routed through SendCodeHandler, which is built from the callback and both states.
 */
package app.phone

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.component.data.Country
import app.ui.dialog.PaywallButton
import app.ui.dialog.PhoneInputFields
import app.ui.dialog.CaptionText
import app.ui.dialog.TitleText
import com.timehop.core.ui.R
import ui.theme2.AppTheme.LocalCustomTheme
import ui.theme2.AppTheme.themeForeground

object PhoneEntryScreen {
    @Composable
    fun Content(
        country: Country,
        phoneNumber: String,
        onSendCode: (Country, String) -> Unit,
        modifier: Modifier,
        title: String = ""
    ) {
        // Initial values are captured once, so later changes to the country or phoneNumber
        // parameters do not reset these states.
        val countryState = remember { mutableStateOf(country) }
        val phoneNumberState = remember { mutableStateOf(phoneNumber) }

        val sendButtonLabel = stringResource(R.string.send_it)
        // The number needs more than four characters and a full match of the platform phone
        // pattern; for example "1234" fails on length even though it is all digits.
        val isEnabled = phoneNumberState.value.length > 4 && Patterns.PHONE.matcher(phoneNumberState.value).matches()

        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            CaptionText(text = title, tag = "phoneTitleText")
            TitleText(
                text = stringResource(R.string.enter_phone_number),
                tag = "phoneDescriptionText"
            )
            PhoneInputFields.phoneRow(
                currentCountry = country,
                currentPhoneNumber = phoneNumber,
                onCountryChanges = remember { CountryChangeListener(countryState) },
                onPhoneNumberChanges = remember { PhoneChangeListener(phoneNumberState) }
            )

            PaywallButton(
                text = sendButtonLabel,
                enabled = isEnabled,
                onClick = remember(onSendCode) { SendCodeHandler(onSendCode, countryState, phoneNumberState) },
                contentDescription = "phoneConnectButton"
            )
            Text(text = stringResource(R.string.robot_message), color = themeForeground(LocalCustomTheme.current), style = MaterialTheme.typography.bodySmall, modifier = Modifier.testTag("phoneConnectText"))
        }
    }
}
