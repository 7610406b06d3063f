/*
 * Checks two rules the day screen's rows rely on: the "years ago" text DataBindingAdapters writes
 * for a date, with Joda's clock pinned to a fixed instant, and what the year header layout shows
 * once its binding is given a YearHeaderViewModel. restoreClock returns Joda to the system clock
 * after each test so the fixed instant does not leak into other tests.
 */
package com.timehop.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.timehop.R
import com.timehop.data.model.v2.Album
import com.timehop.databinding.ViewYearHeaderBinding
import com.timehop.ui.databinding.DataBindingAdapters
import com.timehop.ui.viewmodel.YearHeaderViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the late-3.x day screen's rows rest on. */
@RunWith(RobolectricTestRunner::class)
class IssueDayRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun restoreClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun yearsAgoCountsCalendarYearsAndShowsNowForTheLastYearWhenAsked() {
        val zone = DateTimeZone.getDefault()
        // Noon in the default zone, so the dates compared below fall on the calendar days written
        // whatever zone the test runs in.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2016, 1, 10, 12, 0, zone).millis)
        val view = TextView(context)

        DataBindingAdapters.yearsAgoText(view, DateTime(2013, 6, 1, 12, 0, zone), false)
        // 2016 minus 2013 is 3.
        assertEquals("3 years ago", view.text.toString())
        // December to January is a year apart already.
        DataBindingAdapters.yearsAgoText(view, DateTime(2015, 12, 31, 12, 0, zone), false)
        assertEquals("1 year ago", view.text.toString())
        // With the last argument true, a one-year gap reads "Now" instead.
        DataBindingAdapters.yearsAgoText(view, DateTime(2015, 12, 31, 12, 0, zone), true)
        assertEquals("Now", view.text.toString())
        DataBindingAdapters.yearsAgoText(view, DateTime(2014, 1, 1, 12, 0, zone), true)
        // Calendar years count: 2016 minus 2014 is 2, so the flag leaves it alone.
        assertEquals("2 years ago", view.text.toString())
    }

    @Test
    fun aYearsHeaderBindsItsAlbumThroughTheLayoutsBinding() {
        // An album with no contents is enough for its header.
        val album = Album.builder().title("3 years ago").dayOfWeek("Tuesday").userContents(emptyList()).build()
        // The day list's sticky header, as the issue's adapter makes and binds it.
        val binding = ViewYearHeaderBinding.inflate(LayoutInflater.from(context), null, false)
        // Index 1 is the second album of the day.
        binding.setViewModel(YearHeaderViewModel(context, album, 1))
        // Data binding applies values on a later frame; this applies them now, or the views still
        // show the layout's defaults.
        binding.executePendingBindings()

        assertEquals("3 years ago", binding.albumHeaderTitle.text.toString())
        assertEquals("Tuesday", binding.albumHeaderSubtitle.text.toString())
        // The second album's header takes the second colour of the day's cycle.
        assertEquals(ContextCompat.getColor(context, R.color.hop_teal), (binding.albumHeaderBackground.background as ColorDrawable).color)
    }
}
