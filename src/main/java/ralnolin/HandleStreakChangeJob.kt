/*
 * Pauses or unpauses the streak in the store, showing loading first and logging the matching stat;
 * any exception thrown inside runCatching becomes an error effect instead.
 */
package ralnolin

import com.timehop.analytics.stats.PlusFeaturesStats

internal suspend fun RalnoLinViewModel.handleChangeStreakState(action: Action.ChangeStreakState) {
    effectChannel.emit(Effect.ShowLoading)

    val changeStreakRes = runCatching {
        val pause = action.pauseStreak
        if (!pause) {
            log("Streak - Unpaused")
            PlusFeaturesStats.logUnPauseStreak()
            streakStateStore.unpause()
        } else {
            log("Streak - Paused")
            PlusFeaturesStats.logPauseStreak()
            streakStateStore.pause()
        }
    }


    // On failure the error state replaces loading rather than hiding it, and the error stat logged
    // depends on which direction was attempted.
    if (changeStreakRes.isFailure) {
        if (action.pauseStreak) PlusFeaturesStats.logRalnoLinError() else PlusFeaturesStats.logStreakUnPauseError()
        effectChannel.emit(Effect.ShowError)
    } else {
        effectChannel.emit(Effect.HideLoading)
    }
}
