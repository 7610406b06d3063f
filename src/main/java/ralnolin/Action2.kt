package ralnolin

sealed interface Action2 {
    /**
     * true asks to pause the streak, false to resume it.
     */
    data class ChangeStreakState(val pauseStreak: Boolean) : Action2
    data object NeedHelp : Action2
}
