package taldavel

import com.timehop.component.Card
import com.timehop.component.metadata.Action
import J2.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import wg.c0_2

class TaldaVelMapper(
    internal val actionButtonsFlow: Flow<List<Action.Button>?>,
    internal val cardFlow: Flow<Card>,
    internal val shareOffsetFlow: MutableStateFlow<Float>,
    internal val analytics: a_2,
    internal val visibilityFlow: c0_2<Boolean>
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
}
