/*
 * Dispatches one TorteRixAction to the view model's state mapper. Replay, reset and play call the
 * mapper directly. Initialise runs in its own view model coroutine, and share hands the bitmap to
 * the save continuation on the I/O dispatcher.
 */
package app.torterix

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class TorteRixIntentContinuation(
    private val intent: TorteRixAction,
    private val viewModel: TorteRixViewModel,
) {
    suspend fun run() {
        when (intent) {
            // Initialise is launched separately, so run returns without waiting for it.
            TorteRixAction.Initialise -> viewModel.viewModelScope.launch { viewModel.stateMapper.initialise() }
            TorteRixAction.ReplayAnimation -> viewModel.stateMapper.replayAnimation()
            // Reset sets the state to idle through a SetIdleStateUpdater.
            TorteRixAction.ResetAnimation -> viewModel.stateMapper.updateState(SetIdleStateUpdater())
            TorteRixAction.PlayAnimation -> viewModel.stateMapper.playAnimation()
            is TorteRixAction.Share -> {
                val context = intent.context
                val bitmap = intent.bitmap
                // A null bitmap is ignored, so no share takes place.
                if (bitmap != null) {
                    // The share is launched on the dispatcher from scopeProvider.ioDispatcher().
                    viewModel.viewModelScope.launch(viewModel.scopeProvider.ioDispatcher()) {
                        TorteRixSaveContinuation(viewModel, context, bitmap).run()
                    }
                }
            }
        }
    }
}
