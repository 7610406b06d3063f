/*
 * Closes the dialog in stages, spacing the hiding, the dismissal and the animation reset 300 ms
 * apart.
 */
package app.torterix

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal class CloseDialogContinuation(
    private val onDismiss: () -> Unit,
    private val dialogVisible: MutableState<Boolean>,
    private val viewModelState: Lazy<TorteRixViewModel>,
) {
    suspend fun run() {
        dialogVisible.value = false
        delay(300)
        onDismiss.invoke()
        delay(300)
        // The reset runs last, about 600 ms after hiding starts.
        viewModelState.value.intent(TorteRixAction.ResetAnimation)
    }
}
