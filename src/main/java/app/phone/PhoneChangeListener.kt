/*
 * Writes each reported value, cast to String, into the phone-number state.
 */
package app.phone

import androidx.compose.runtime.MutableState

class PhoneChangeListener(
    private val numberState: MutableState<String>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        numberState.value = value as String
    }
}
