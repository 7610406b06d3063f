package app.presentation.base

import androidx.lifecycle.q0_2
import flows.MutableValueFlow

abstract class BaseViewModel<INTENT, STATE : ViewState> : q0_2() {

    abstract val stateMapper: BaseStateMapper<STATE>

    /**
     * Reading this may trigger creation of the mapper's initial state.
     */
    val stateFlow: MutableValueFlow<STATE>
        get() = stateMapper.stateFlow
}
