/*
 * Turns a MutableState<String> into a plain (String) -> Unit callback that overwrites the state's
 * value.
 */
package app.profile

import androidx.compose.runtime.MutableState

class TextStateSetter(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
