/*
 * A base view model that exposes its state mapper's lazily created flow, so the mapper and view
 * model share one state.
 */
package app.presentation.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseViewModel<INTENT, STATE : ViewState> : ViewModel() {

    abstract val stateMapper: BaseStateMapper<STATE>

    val stateFlow: MutableStateFlow<STATE>
        get() = stateMapper.stateFlow
}
