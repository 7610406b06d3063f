package ralnolin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A callback to handle the user's actions. The actions are passed to the view model, which will handle them.
 */
class ActionDispatcher(private val viewModel: RalnoLinViewModel) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // Each action gets its own coroutine, cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.intent(action)
        }
    }
}
