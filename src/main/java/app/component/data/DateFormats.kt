package app.component.data

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Parse a String to a Calendar assuming a yyyyMMdd format
 */
fun parseDayCalendar(dateString: String?): Calendar =
    Calendar.getInstance().apply {
        // Null input keeps the current time; a malformed string makes SimpleDateFormat throw
        // ParseException.
        dateString?.let { date ->
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date)?.let { parsedDate ->
                time = parsedDate
            }
        }
    }

/**
 * Return the start of the day in the local timezone which sets the minimum date of 5am
 */
fun getDayStartDate() = Calendar.getInstance().apply {
    // Before 5am counts as the previous day: 3:10 on the 12th gives 5:10 on the 11th, keeping
    // minutes and seconds.
    if (get(Calendar.HOUR_OF_DAY) < 5) {
        add(Calendar.DAY_OF_YEAR, -1)
    }
    // Set the hours to 5am
    set(Calendar.HOUR_OF_DAY, 5)
}.time

/**
 * Parse a string to a Date with [dayFormatter], or null if it can't be parsed
 */
fun parseDate(dateString: String?): Date? {
    if (dateString == null) return null
    return try {
        // Any failure, including a malformed string, is logged and returned as null.
        dayFormatter.value.parse(dateString)
    } catch (e: Throwable) {
        Timber.i("Issue with date to parse -> $dateString")
        null
    }
}

/**
 * Format a date with [dayFormatter], or an empty string for no date
 */
fun formatDate(date:Date?): String {
    return date?.let { dayFormatter.value.format(it) } ?: ""
}

/**
 * Format a date object to a String
 */
fun formatTime(date: Date?, context: Context): String? {
    return date?.let { dateTime ->
        val is24Hour = android.text.format.DateFormat.is24HourFormat(context)
        // Follows the device 24-hour setting, so 17:05 shows as 17:05 or as 5:05 PM in an English
        // locale.
        val dateFormatter = SimpleDateFormat(
            if (is24Hour) {
                "H:mm"
            } else {
                "h:mm a"
            },
            Locale.getDefault()
        )
        dateFormatter.format(dateTime)
    }
}

/**
 * Each formatter is built on first use; parseDate and formatDate share dayFormatter.
 */
val dayFormatter = lazy { createDayFormatter() }
val fallbackDayFormatter = lazy { createFallbackDayFormatter() }
val dateTimeFormatter = lazy { createDateTimeFormatter() }
val monthFormatter = lazy { createMonthFormatter() }

// Day keys use the same yyyyMMdd form that parseDayCalendar reads.
private fun createDayFormatter() = SimpleDateFormat("yyyyMMdd", Locale.US)

private fun createFallbackDayFormatter() = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

private fun createDateTimeFormatter() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

// Formats the countdown's hours, minutes and seconds (see TimeSkipFeatureImpl).
private fun createMonthFormatter() = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
