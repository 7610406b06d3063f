/*
 * Renders the code-confirmation step: a title, a description, the number in the accent color, a
 * code input, a confirm button and two side-by-side outlined buttons for resending the SMS and
 * changing the number. The code and its validity live in two remembered states that
 * CodeInputListener updates on each change reported by the code input. The confirm button is
 * enabled only while that listener has marked the code valid. Its click goes through
 * ConfirmPhoneCodeHandler, which gets the same code state, while the resend and wrong-number
 * clicks go straight to the caller's callbacks.
 */
package app.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.PaywallButton
import app.ui.dialog.PaywallOutlinedButton
import app.ui.dialog.PhoneInputFields
import app.ui.dialog.CaptionText
import app.ui.dialog.TitleText
import com.timehop.core.ui.R
import ui.theme2.AppTheme.LocalCustomTheme
import ui.theme2.AppTheme.themeAccent

object ConfirmPhoneScreen {
    @Composable
    fun Content(
        phoneNumber: String,
        onResendSms: () -> Unit,
        onWrongNumber: () -> Unit,
        onConfirmPhone: (String) -> Unit,
        modifier: Modifier,
        title: String = stringResource(R.string.confirm_number),
        description: String = stringResource(R.string.receiving_text),
        confirmButton: String = stringResource(R.string.confirm),
        resendSmsButton: String = stringResource(R.string.resend_sms),
        wrongNumberButton: String = stringResource(R.string.wrong_number)
    ) {
        // Both states survive recomposition and start empty and invalid, so the confirm button
        // stays disabled until a six-character code arrives.
        val code = remember { mutableStateOf("") }
        val valid = remember { mutableStateOf(false) }

        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            CaptionText(text = title, tag = "phoneconTitleText")
            TitleText(text = description, tag = "phoneconDescriptionText")
            CaptionText(text = phoneNumber, tag = "phoneconNumberText", color = themeAccent(LocalCustomTheme.current))
            PhoneInputFields.codeInput(currentCode = code.value, onCodeChanges = remember { CodeInputListener(code, valid) })
            // The handler is keyed on onConfirmPhone, so a new callback from the caller builds a
            // new handler instead of keeping the old one.
            PaywallButton(text = confirmButton, enabled = valid.value, contentDescription = "phoneconConnectButton", onClick = remember(onConfirmPhone) { ConfirmPhoneCodeHandler(code, onConfirmPhone) })
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                PaywallOutlinedButton(text = resendSmsButton, modifier = Modifier.weight(1f), fontSize = 12.sp, contentDescription = "phoneconResendSmsButton", onClick = onResendSms)
                PaywallOutlinedButton(text = wrongNumberButton, modifier = Modifier.weight(1f), fontSize = 12.sp, contentDescription = "phoneconWrongNumberButton", onClick = onWrongNumber)
            }
        }
    }
}
