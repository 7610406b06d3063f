package app.features

import com.timehop.features.TimeSkipDay

/** Which day the user has skipped to, with the day-of-month of yesterday, today and tomorrow. */
data class TimeSkipState(
    val day: TimeSkipDay = TimeSkipDay.Today,
    val yesterdayDay: Int = 0,
    val todayDay: Int = 0,
    val tomorrowDay: Int = 0,
)
