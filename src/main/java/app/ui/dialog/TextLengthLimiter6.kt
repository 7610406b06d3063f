package app.ui.dialog

import androidx.compose.runtime.MutableState

/**
 * Cuts text field input to 6 characters, stores it and passes it on.
 */
class TextLengthLimiter6(private val state: MutableState<String>, private val callback: (String) -> Unit) : (String) -> Unit {
    /**
     * Input of 6 characters or fewer passes unchanged. The callback receives the stored, cut
     * value.
     */
    override fun invoke(input: String) {
        state.value = input.take(6)
        callback.invoke(state.value)
    }
}
