package app.presentation.base

import flows.MutableValueFlow
import locks.Locks
import locks.SuspendLock

abstract class BaseStateMapper<STATE : ViewState> {

    abstract fun createState(): STATE

    @JvmField
    val stateLazy: Lazy<MutableValueFlow<STATE>> = lazy { MutableValueFlow(createState()) }

    @JvmField
    val mutex: SuspendLock = Locks.newLock()

    val stateFlow: MutableValueFlow<STATE>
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
