/*
 * Routes each UI action: help requests become an effect directly, while streak changes run in a
 * nested coroutine on the view model's dispatcher.
 */
package ralnolin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun RalnoLinViewModel.intent(action: Action) {
    viewModelScope.launch {
        when(action) {
            Action.NeedHelp -> effectChannel.emit(Effect.OpenHelp)

            is Action.ChangeStreakState -> viewModelScope.launch(dispatcher) {
                handleChangeStreakState(action)
            }
        }
    }
}
