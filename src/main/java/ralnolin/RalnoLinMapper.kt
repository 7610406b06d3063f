package ralnolin

import coroutines.AppCoroutineScope
import data.UserStreakDataProvider
import app.features.StreakStateStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the dependencies and shared state that MapCoroutine reads and writes.
 */
class RalnoLinMapper(
    ralnoLinRepository: StreakStateStore,
    settingsSource: AppCoroutineScope,
    userStreakDataProvider: UserStreakDataProvider
) {
    val repository: StreakStateStore = ralnoLinRepository
    val settingsSource: AppCoroutineScope = settingsSource
    val userStreakData: UserStreakDataProvider = userStreakDataProvider
    /**
     * Zero counts and unpaused until the first combined emission replaces them.
     */
    val state: MutableStateFlow<RalnoLinState> = MutableStateFlow(
        RalnoLinState(
            streakCounter = 0,
            remainingCount = 0,
            isStreakPaused = false
        )
    )
}
