package app.phone

import androidx.compose.runtime.MutableState

class PhoneChangeListener(
    private val numberState: MutableState<String>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws ClassCastException if anything other than a String arrives.
        val phone = p1 as String
        numberState.value = phone
    }
}
