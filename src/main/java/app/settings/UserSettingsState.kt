package app.settings

/** The profile header's streak and membership state on the settings screen. */
data class UserSettingsState(
    val streakDayCount: Int,
    val paused: Boolean = false,
    val joinedDate: String? = null,
    val subscribed: Boolean = false,
    val streakCategoryText: String? = null,
)
