/*
 * Stores a user's streak count, memories count, completed-streak count and badge in a preferences
 * DataStore and exposes each as a flow. Each flow maps the store's data and falls back to 0, or an
 * empty badge, when the key is absent. The combined flow joins four of them and reports one less
 * than the stored streak unless it equals the completed count. Each update writes inside its own
 * edit call, and updating the streak can also reset the completed count.
 */
package com.timehop.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import streak.CombinedUserStreakData
import core.UserStreakDataProvider

class UserStreakDataProviderImpl(private val dataStore: DataStore<Preferences>) :
    UserStreakDataProvider {

    override val streakCounterFlow: Flow<Int> = dataStore.data.map { preferences ->
        preferences[STREAK_COUNTER] ?: 0 }
    val memoriesCounterFlow: Flow<Int> = dataStore.data.map { preferences ->
        preferences[MEMORIES_COUNTER] ?: 0 }
    val streakCompletedCounterFlow: Flow<Int> = dataStore.data.map { preferences ->
        preferences[STREAK_COMPLETED_COUNTER] ?: 0 }
    private val userBadgeFlow: Flow<String> = dataStore.data.map { preferences ->
        preferences[USER_BADGE] ?: "" } // Default is empty string (no badge)

    /**
     * The getter builds a new combined flow on each access, and it emits again whenever any of its
     * four sources changes.
     */
    override val combinedUserStreakData: Flow<CombinedUserStreakData>
        get() = combine(
            memoriesCounterFlow, streakCounterFlow, streakCompletedCounterFlow, userBadgeFlow
        ) { memoriesCount, streakCount, completedCount, userBadge ->

            // Determine if the streak is completed
            // if it isn't, report one less than the current count (never below zero)
            val adjustedStreakCount = if (streakCount != completedCount || streakCount <= 0) {
                val remainingStreak = streakCount - 1
                if (remainingStreak < 0) {
                    0
                } else {
                    remainingStreak
                }
            } else {
                streakCount
            }

            CombinedUserStreakData(memoriesCount, adjustedStreakCount, userBadge)
        }


    override suspend fun updateStreakCounterFlow(streakCount: Int) {
        dataStore.edit { preferences ->
            val currentStreak = preferences[STREAK_COUNTER] ?: 0
            val completedCount = preferences[STREAK_COMPLETED_COUNTER] ?: 0

            // User broke a streak
            if(currentStreak < completedCount) {
                preferences[STREAK_COMPLETED_COUNTER] = 0
            }
            preferences[STREAK_COUNTER] = streakCount
        }
    }

    override suspend fun updateMemoriesCounterFlow(memoriesCount: Int) {
        dataStore.edit { preferences ->
            preferences[MEMORIES_COUNTER] = memoriesCount
        }
    }

    override suspend fun updateStreakCompletedCounterFlow(completedCount: Int) {

        dataStore.edit { preferences ->
            preferences[STREAK_COMPLETED_COUNTER] = completedCount
        }
    }

    override suspend fun updateBadge(badge: String?) {
        dataStore.edit { preferences ->
            preferences[USER_BADGE] = badge ?: ""
        }
    }

}
