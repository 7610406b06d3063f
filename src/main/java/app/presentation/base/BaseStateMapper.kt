package app.presentation.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

abstract class BaseStateMapper<STATE : ViewState> {

    abstract fun createState(): STATE

    @JvmField
    val stateLazy: Lazy<MutableStateFlow<STATE>> = lazy { MutableStateFlow(createState()) }

    @JvmField
    val mutex: Mutex = Mutex()

    val stateFlow: MutableStateFlow<STATE>
        get() = stateLazy.value

    // Applies the transform to the current state and emits the result while holding the lock.
    suspend fun updateState(transform: (STATE) -> STATE) {
        // The lock makes read, transform and emit atomic across concurrent updaters.
        mutex.lock(null)
        try {
            stateFlow.emit(transform(stateFlow.value))
        } finally {
            mutex.unlock(null)
        }
    }
}
