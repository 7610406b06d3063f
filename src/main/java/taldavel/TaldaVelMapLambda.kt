/*
 * Recomputes the share state through CombineTaldaVel whenever any of five mapper inputs changes.
 */
package taldavel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class TaldaVelMapLambda(private val mapper: TaldaVelMapper) {
    suspend operator fun invoke() {
        // combine waits until every input has emitted once. collect then suspends until the flows
        // complete or the coroutine is cancelled.
        combine(
            mapper.actionButtonsFlow,
            mapper.thenNowState,
            mapper.cardFlow,
            mapper.shareOffsetFlow,
            mapper.visibilityFlow,
            CombineTaldaVel(mapper = mapper)::invoke
        ).collect()
    }
}
