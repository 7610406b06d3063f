package widget

/** Names the activity a tap on the widget opens: the launcher, which shows the day. */
class LauncherActivityProvider {
    fun className(): String = "com.timehop.DayActivity"
}
