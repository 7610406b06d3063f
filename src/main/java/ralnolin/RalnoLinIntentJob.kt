package ralnolin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun RalnoLinViewModel.intent(action: Action2) {
    viewModelScope.launch {
        when(action) {
            Action2.NeedHelp -> effectChannel.emit(Effect.OpenHelp)

            is Action2.ChangeStreakState -> viewModelScope.launch(dispatcher) {
                handleChangeStreakState(action)
            }
        }
    }
}
