/*
 * Two composable input fields for signing in with a phone, each keeping its own remembered copy of
 * what it shows and reporting every edit through the callback it is given. In phoneRow, one
 * boolean flag ties the calling-code button to the country dialog. The button and the dialog's
 * dismissal each hand the flag to their action. A row picked in the dialog gets the outward
 * callback, the local country and the flag together. codeInput follows the same pattern with a
 * single field and no dialog.
 */
package app.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.component.data.Country

/** The fields a phone number and the code sent to it are entered in. */
object PhoneInputFields {

    /**
     * The country's calling code, which opens the list of countries when tapped, beside the phone
     * number. Both are seeded from the arguments on first composition only. The number is cut to
     * 15 characters, the most a phone number has.
     */
    @Composable
    fun phoneRow(
        currentCountry: Country,
        currentPhoneNumber: String,
        modifier: Modifier = Modifier,
        onCountryChanges: (Country) -> Unit,
        onPhoneNumberChanges: (String) -> Unit,
    ) {
        // These states survive recomposition, so later changes to the arguments do not reach the
        // field; only the callbacks carry values out.
        val country = remember { mutableStateOf(currentCountry) }
        val phoneNumber = remember { mutableStateOf(currentPhoneNumber) }
        // Starts false, so the country dialog is closed on first composition.
        val picking = remember { mutableStateOf(false) }
        Row(modifier = modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.clickable(onClick = ToggleStateAction(picking)).testTag("phoneCountryCode")) {
                // Reads the locally held country, so a pick updates this label only through the
                // country state given to SelectItemAction.
                PhoneCodeText(country.value.dialCode)
            }
            OutlinedTextField(
                value = phoneNumber.value,
                onValueChange = TextLengthLimiter15(phoneNumber, onPhoneNumberChanges),
                modifier = Modifier.weight(1f).testTag("phoneNumberInput"),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
            )
        }
        // The dialog is composed only while the flag is true; dismissing it hands the same flag to
        // ClearStateAction.
        if (picking.value) {
            Dialog(onDismissRequest = ClearStateAction(picking)) {
                Surface {
                    LazyColumn(Modifier.testTag("phoneCountryList")) {
                        // Each row shows the country's name and dial code; tapping it gives
                        // SelectItemAction the item, onCountryChanges, the local country and the
                        // picking flag.
                        items(Country.all()) { item ->
                            Text(
                                text = "${item.displayName} ${item.dialCode}",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(onClick = SelectItemAction(item, onCountryChanges, country, picking))
                                    .padding(16.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    /** The field the code sent by text message is typed in, cut to its 6 characters. */
    @Composable
    fun codeInput(currentCode: String, onCodeChanges: (String) -> Unit, modifier: Modifier = Modifier) {
        // Remembered like phoneRow's values, so only edits, not a new currentCode, change what is
        // shown.
        val code = remember { mutableStateOf(currentCode) }
        // NumberPassword brings up a numeric keyboard; singleLine keeps the code on one line.
        OutlinedTextField(
            value = code.value,
            onValueChange = TextLengthLimiter6(code, onCodeChanges),
            modifier = modifier.testTag("phoneCodeInput"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
    }
}
