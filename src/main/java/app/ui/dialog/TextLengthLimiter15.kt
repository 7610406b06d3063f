package app.ui.dialog

import androidx.compose.runtime.MutableState

/**
 * Cuts text field input to 15 characters, stores it and passes it on.
 */
class TextLengthLimiter15(private val state: MutableState<String>, private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * State is set before the callback, which gets the cut value. With 20 characters in, both hold
     * the first 15.
     */
    override fun invoke(input: String) {

        state.value = input.take(15)
        callback.invoke(state.value)
    }
}
