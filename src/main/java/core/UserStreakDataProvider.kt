package core

import kotlinx.coroutines.flow.Flow
import streak.CombinedUserStreakData

/**
 * The user's streak and memories counters and badge, kept in the user-utils DataStore.
 */
interface UserStreakDataProvider {
    val streakCounterFlow: Flow<Int>
    val combinedUserStreakData: Flow<CombinedUserStreakData>

    suspend fun updateStreakCounterFlow(streakCount: Int)

    suspend fun updateMemoriesCounterFlow(memoriesCount: Int)

    suspend fun updateStreakCompletedCounterFlow(completedCount: Int)

    suspend fun updateBadge(badge: String?)
}
