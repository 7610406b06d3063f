/*
 * Combines the streak, membership and user flows. Once all three have emitted, each new emission
 * sends a TorteRixStateMapper to the mapper's updateState.
 */
package app.torterix

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class InitialiseCollector(
    private val mapper: TorteRixMapper,
) {
    /**
     * Suspends until the combined flow completes or the caller's coroutine is cancelled.
     */
    suspend fun collect() {
        combine(
            mapper.userStreakDataFlow,
            mapper.membershipFlow,
            mapper.userFlow,
        ) { streakData, membership, user ->
            mapper.updateState(
                TorteRixStateMapper(user, membership, mapper, streakData),
            )
        }.collect()
    }
}
