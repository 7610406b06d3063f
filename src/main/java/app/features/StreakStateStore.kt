/*
 * Stores the streak's paused flag and its days-since-paused count in a preferences DataStore.
 * pause and unpause call the server first, and only then write what it returned and push the new
 * count to the streak provider. The plain setters write locally without any server call.
 */
package app.features

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.coroutines.CoroutineScopeProvider
import com.timehop.api.TimehopService
import com.timehop.features.StreakState
import core.UserStreakDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response

/**
 * Whether the user's streak is paused, and for how many days, kept in the user-utils DataStore.
 * Pausing and resuming go through the server; a failed call throws and changes nothing here.
 */
class StreakStateStore(
    private val dataStore: DataStore<Preferences>,
    private val scopeProvider: CoroutineScopeProvider,
    private val timehopService: TimehopService,
    private val userStreakDataProvider: UserStreakDataProvider,
) {
    /**
     * A missing or false flag maps to Resumed, so a fresh store reads as not paused.
     */
    fun streakStateFlow(): Flow<StreakState> =
        dataStore.data.map { if (it[PAUSED] == true) StreakState.Paused else StreakState.Resumed }

    fun observePause(): Flow<StreakState> = streakStateFlow()

    /**
     * Reads the current snapshot once and gives 0 when no pause length was ever stored.
     */
    suspend fun pausedCounter(): Long = dataStore.data.first()[DAYS_SINCE_PAUSED] ?: 0L

    /**
     * Runs fire-and-forget in the app scope, so a read right after this call can still see the old
     * value.
     */
    fun setPaused(paused: Boolean) {
        scopeProvider.appScope().launch { dataStore.edit { it[PAUSED] = paused } }
    }

    fun setDaysSincePaused(days: Long) {
        scopeProvider.appScope().launch { dataStore.edit { it[DAYS_SINCE_PAUSED] = days } }
    }

    suspend fun pause() {
        val body = timehopService.pauseStreak().bodyOrThrow()
        dataStore.edit {
            it[PAUSED] = body.isPaused
            it[DAYS_SINCE_PAUSED] = body.daysSincePaused
        }
        userStreakDataProvider.updateStreakCounterFlow(body.count.toInt())
    }

    suspend fun unpause() {
        val body = timehopService.resumeStreak().bodyOrThrow()
        // Only the flag is cleared; the stored days since the pause stay as they were.
        dataStore.edit { it[PAUSED] = false }
        userStreakDataProvider.updateStreakCounterFlow(body.count.toInt())
    }

    suspend fun unpauseStreak() = unpause()

    private fun <T> Response<T>.bodyOrThrow(): T = body().takeIf { isSuccessful } ?: throw HttpException(this)

    companion object {
        private val PAUSED = booleanPreferencesKey("streak_paused")
        private val DAYS_SINCE_PAUSED = longPreferencesKey("streak_days_since_paused")
    }
}
