package app.phone

import androidx.compose.runtime.MutableState
import app.component.data.Country

/** Confirm: the code typed so far goes to onConfirmPhone. */
class ConfirmPhoneCodeHandler(
    private val code: MutableState<String>,
    private val onConfirmPhone: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onConfirmPhone(code.value)
}

/** Send: the country and number as they stand go to onSendCode. */
class SendCodeHandler(
    private val onSendCode: (Country, String) -> Unit,
    private val country: MutableState<Country>,
    private val phoneNumber: MutableState<String>,
) : () -> Unit {
    override fun invoke() = onSendCode(country.value, phoneNumber.value)
}
