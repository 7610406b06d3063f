/*
 * User actions on the streak screen: changing its pause state, or asking for help.
 */
package ralnolin

sealed interface Action {
    /**
     * True pauses the streak; false resumes it.
     */
    data class ChangeStreakState(val pauseStreak: Boolean) : Action
    data object NeedHelp : Action
}
