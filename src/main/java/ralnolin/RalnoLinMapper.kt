/*
 * Holds the streak store, a coroutine scope, the user's streak data and a mutable state that
 * MapCoroutine reads and replaces.
 */
package ralnolin

import core.UserStreakDataProvider
import kotlinx.coroutines.CoroutineScope
import app.features.StreakStateStore
import kotlinx.coroutines.flow.MutableStateFlow

class RalnoLinMapper(
    ralnoLinRepository: StreakStateStore,
    settingsSource: CoroutineScope,
    userStreakDataProvider: UserStreakDataProvider
) {
    val repository: StreakStateStore = ralnoLinRepository
    val settingsSource: CoroutineScope = settingsSource
    val userStreakData: UserStreakDataProvider = userStreakDataProvider
    /**
     * Starts with a zero streak, a zero paused counter and no pause until the first update.
     */
    val state: MutableStateFlow<RalnoLinState> = MutableStateFlow(
        RalnoLinState(
            currentStreak = 0,
            pausedCounter = 0,
            isStreakPaused = false
        )
    )
}
