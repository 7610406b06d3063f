package com.timehop.ui

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.timehop.ui.databinding.DataBindingAdapters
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
        DateTimeUtils.setCurrentMillisFixed(DateTime(2016, 1, 10, 12, 0, zone).millis)
        val view = TextView(context)

        DataBindingAdapters.yearsAgoText(view, DateTime(2013, 6, 1, 12, 0, zone), false)
        assertEquals("3 years ago", view.text.toString())
        // December to January is a year apart already.
        DataBindingAdapters.yearsAgoText(view, DateTime(2015, 12, 31, 12, 0, zone), false)
        assertEquals("1 year ago", view.text.toString())
        DataBindingAdapters.yearsAgoText(view, DateTime(2015, 12, 31, 12, 0, zone), true)
        assertEquals("Now", view.text.toString())
        DataBindingAdapters.yearsAgoText(view, DateTime(2014, 1, 1, 12, 0, zone), true)
        assertEquals("2 years ago", view.text.toString())
    }
}
