/*
 * A no-argument callback that launches a coroutine in the given scope each time it is called. That
 * coroutine runs a CloseDialogContinuation built from the close callback, visibility state and
 * view model lazy.
 */
package app.torterix

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloseDialogAction(
    private val scope: CoroutineScope,
    private val onClose: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val owner: ViewModelLazy<TorteRixViewModel>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { CloseDialogContinuation(onClose, visibleState, owner).run() }
    }
}
