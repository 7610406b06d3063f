/*
 * Gates onClick on the shared enabled state: each accepted click turns it off, and a coroutine in
 * scope turns it back on after delayMillis.
 */
package interaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A click that runs onClick, then ignores further clicks for delayMillis. */
class DebouncedClick(
    private val onClick: () -> Unit,
    private val scope: CoroutineScope,
    private val enabled: MutableState<Boolean>,
    private val delayMillis: Long,
) : () -> Unit {
    override fun invoke() {
        if (!enabled.value) return
        // Cleared before onClick runs, so clicks made during onClick are dropped.
        enabled.value = false
        onClick()
        scope.launch {
            delay(delayMillis)
            enabled.value = true
        }
    }
}
