/*
 * Tests TimeSkipFeatureImpl's skip and skipBackward. Skipping moves DayManager's day key one day
 * forward and going back moves it one day back. A move in the opposite direction returns to today.
 * isScheduled is false away from today and true back on it. The key is written at once, but
 * isScheduled changes later, so waitUntil runs the main looper until it flips.
 */
package app.features

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.component.data.formatDate
import app.component.data.getDayStartDate
import app.coroutines.CoroutineScopeProvider
import com.timehop.session.DayManager
import java.io.File
import java.nio.file.Files
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeSkipFeatureTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dir: File = Files.createTempDirectory("timeskip").toFile()
    private val dataStore = PreferenceDataStoreFactory.create { File(dir, "secondary.preferences_pb") }
    /**
     * A SharedPreferences file named for this test holds the day key, and Robolectric gives each
     * test a fresh one.
     */
    private val dayManager = DayManager(context.getSharedPreferences("time_skip_test", Context.MODE_PRIVATE))
    private val timeSkip = TimeSkipFeatureImpl(dataStore, dayManager, CoroutineScopeProvider())

    /**
     * Key of the day offset days from the current day start. For example, 1 gives tomorrow's
     * yyyyMMdd and -1 yesterday's.
     */
    private fun dayKey(offset: Int) = formatDate(Calendar.getInstance().apply {
        time = getDayStartDate(); add(Calendar.DAY_OF_YEAR, offset)
    }.time)

    /** Runs the main looper until the stored day has been written. */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            // Fails with "timed out" after 5 seconds instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun skipShowsTomorrowOnceAndSkipBackwardReturnsToToday() {
        // A fresh store starts on today, scheduled.
        assertTrue(timeSkip.isScheduled())

        timeSkip.skip(context)
        // The day key changes synchronously; only the scheduled flag needs waiting for.
        assertEquals(dayKey(1), dayManager.getDayHash())
        waitUntil { !timeSkip.isScheduled() }

        // At Tomorrow a second skip changes nothing.
        timeSkip.skip(context)
        assertEquals(dayKey(1), dayManager.getDayHash())

        // From Tomorrow, going back stops the skip: today again.
        timeSkip.skipBackward(context)
        assertEquals(dayKey(0), dayManager.getDayHash())
        waitUntil { timeSkip.isScheduled() }
    }

    @Test
    fun skipBackwardShowsYesterdayAndSkipFromThereReturnsToToday() {
        timeSkip.skipBackward(context)
        assertEquals(dayKey(-1), dayManager.getDayHash())
        waitUntil { !timeSkip.isScheduled() }

        // A second step back from Yesterday stays on Yesterday. The flag is already false, so no
        // wait is needed.
        timeSkip.skipBackward(context)
        assertEquals(dayKey(-1), dayManager.getDayHash())
        assertFalse(timeSkip.isScheduled())

        timeSkip.skip(context)
        // Skipping forward from Yesterday lands on today, not tomorrow.
        assertEquals(dayKey(0), dayManager.getDayHash())
        waitUntil { timeSkip.isScheduled() }
    }
}
