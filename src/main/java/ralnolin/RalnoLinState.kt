/*
 * Screen state: the pause flag, the current streak length and the paused-day count.
 */
package ralnolin

data class RalnoLinState (
    val isStreakPaused: Boolean,
    val currentStreak: Long,
    val pausedCounter: Long,
)
