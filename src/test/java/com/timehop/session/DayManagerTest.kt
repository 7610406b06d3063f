/*
 * Checks the day key DayManager derives from the clock, and how a set day and a mocked day take
 * its place, with the state kept in a SharedPreferences file in Robolectric's app context.
 */
package com.timehop.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DayManagerTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("day_manager_test", Context.MODE_PRIVATE)
    private val dayManager = DayManager(prefs)

    @Test
    fun todayKeyIsYyyyMMddWithTheDayStartingAt5am() {
        val now = Calendar.getInstance()
        // Before 05:00 the key is still the previous day's, so at 03:00 the expected key is
        // formatted from yesterday's date.
        if (now.get(Calendar.HOUR_OF_DAY) < 5) now.add(Calendar.DAY_OF_YEAR, -1)
        val expected = SimpleDateFormat("yyyyMMdd", Locale.US).format(now.time)
        assertEquals(expected, dayManager.getDayHash())
        assertEquals(8, dayManager.getDayHash().length)
    }

    @Test
    fun mockDateWinsOverTimeSkipAndSetDayClearsIt() {
        val today = dayManager.getDayHash()
        dayManager.setDay("20240102")
        assertEquals("20240102", dayManager.getDayHash())
        // With ignoreTimeSkip the set day is passed over and the clock's day comes back; a mocked
        // day, below, is returned even then.
        assertEquals(today, dayManager.getDayHash(ignoreTimeSkip = true))

        dayManager.mockDay("20200101")
        assertEquals("20200101", dayManager.getDayHash(ignoreTimeSkip = true))

        // Passing null clears the set day and the mock together, so the key follows the clock
        // again.
        dayManager.setDay(null)
        assertEquals(false, dayManager.isMockDate)
        assertEquals(today, dayManager.getDayHash())
    }
}
