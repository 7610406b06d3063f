/*
 * Checks the day-key helpers formatDate, parseDate and parseDayCalendar, plus the analytics
 * sign-up date, under an Arabic (Egypt) default locale. It also checks their results for null and
 * malformed input.
 */
package app.component.data

import com.timehop.analytics.Analytics.getSignUpDate
import com.timehop.data.User
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateFormatsTest {
    @Test
    fun dayKeysAreYyyyMMddInAnyLocaleAndBadInputGivesNoDate() {
        val locale = Locale.getDefault()
        // The default locale is swapped before the helpers run and restored in finally, so a
        // failed assertion cannot leak it into other tests.
        Locale.setDefault(Locale("ar", "EG"))
        try {
            // A day starts at 5am; its key is its date.
            val day = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 9, 5, 0) }.time
            // 9 March 2024 at 05:00 gives 20240309: year, month and day digits only, written with
            // ASCII digits despite the locale.
            assertEquals("20240309", formatDate(day))
            // Parsing yields midnight of that date, not the 05:00 start used above.
            assertEquals(Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 9) }.time, parseDate("20240309"))
            assertEquals(Calendar.MARCH, parseDayCalendar("20240309").get(Calendar.MONTH))
            // The analytics' sign-up date is the same key, as a number, from seconds.
            assertEquals(20240309, User(createdAt = day.time / 1000).getSignUpDate())
        } finally {
            Locale.setDefault(locale)
        }
        // Null gives an empty string rather than an exception. parseDate returns null both for
        // null and for text not in yyyyMMdd form.
        assertEquals("", formatDate(null))
        assertNull(parseDate(null))
        assertNull(parseDate("March 9"))
    }
}
