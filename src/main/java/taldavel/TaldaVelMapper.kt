package taldavel

import com.timehop.component.Card
import com.timehop.component.metadata.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class TaldaVelMapper(
    internal val actionButtonsFlow: Flow<List<Action.Button>?>,
    internal val cardFlow: Flow<Card?>,
    internal val shareOffsetFlow: MutableStateFlow<Float>,
    internal val shareScope: CoroutineScope,
    internal val visibilityFlow: StateFlow<Boolean>
) {
    /**
     * Starts with a default state so collectors see a value before any combination runs.
     */
    internal val offsetState: MutableStateFlow<TaldaVelState> = MutableStateFlow(
        TaldaVelState()
    )
    /**
     * Then and Now stays off until true is emitted.
     */
    internal val thenNowState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val state: StateFlow<TaldaVelState> get() = offsetState

    /** Recomputes the state from the inputs until the scope ends. */
    suspend fun observe() = TaldaVelMapLambda(this)()

    /** Then and Now is offered while the action model is active. */
    suspend fun onActiveChanged(active: Boolean) = ShowThenNowLambda(this, active)()
}
