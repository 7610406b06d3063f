package app.phone

import androidx.compose.runtime.MutableState

class PhoneChangeListener(
    private val numberState: MutableState<String>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Throws ClassCastException if anything other than a String arrives.
        val phone = value as String
        numberState.value = phone
    }
}
