/*
 * Keeps the mapper's state in step with the repository's streak state and the user's streak
 * counter. Invoking it suspends while it collects both flows and copies their values into the
 * current state.
 */
package ralnolin

import com.timehop.features.StreakState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MapCoroutine(
    private val mapper: RalnoLinMapper,
) {
    suspend operator fun invoke() {
        val streakStateFlow = mapper.repository.streakStateFlow()
        val streakCounterFlow = mapper.userStreakData.streakCounterFlow

        // The combine lambda first runs once both flows have emitted, then again whenever either
        // one changes.
        combine(streakStateFlow,streakCounterFlow) { streakState: StreakState, streakCount: Int ->
            val currentState = mapper.state.value

            val newStreakPausedState: Boolean = streakState == StreakState.Paused
            // The paused counter is read here rather than observed, so a change to it alone
            // triggers no update.
            val newPausedCounterState: Long = mapper.repository.pausedCounter()
            val newCount = streakCount.toLong()

            val newState = currentState.copy(
                currentStreak = newCount,
                isStreakPaused = newStreakPausedState,
                pausedCounter = newPausedCounterState
            )

            // The state write is launched on the mapper's scope instead of being made inside the
            // lambda.
            mapper.settingsSource.launch {
                mapper.state.value = newState
            }
        }.collect()
    }
}
