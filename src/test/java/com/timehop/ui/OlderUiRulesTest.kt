/*
 * Checks rules the older screens rely on: the album header's "years ago" text, background and
 * parcelling, the camera bar's five buttons, how the Screen subclass of TimehopActivity queues
 * changes until it resumes and delivers bound observables only until it pauses, and the index
 * order of two styleables' attributes.
 */
package com.timehop.ui

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.timehop.R
import com.timehop.ui.activity.base.TimehopActivity
import com.timehop.ui.viewmodel.AlbumHeaderViewModel
import com.timehop.ui.views.CameraControlsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.subjects.PublishSubject
import java.util.Calendar

/**
 * Rules the older versions' screens rest on: the album header's "years ago", the bound camera bar,
 * and their base screen's deferred changes and bound observables.
 */
@RunWith(RobolectricTestRunner::class)
class OlderUiRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Clearing first drops the current time fields, so year(y) is midnight on 1 March and values
     * differ only by year.
     */
    private fun year(y: Int) = Calendar.getInstance().apply { clear(); set(y, Calendar.MARCH, 1) }

    @Test
    fun albumHeaderSaysHowManyYearsAgoAndPicksThatYearsBackground() {
        // The first calendar is the album's year, the second the current year: a gap of 3.
        val header = AlbumHeaderViewModel.createYearsAgo(context.resources, year(2013), year(2016))

        assertEquals("3 years ago", header.title)
        assertNull(header.subtitle)
        assertEquals(View.GONE, header.subtitleVisibility)
        // The background follows the gap to the given year: 2016 minus 2013 gives
        // bg_header_year_3.
        assertEquals(R.drawable.bg_header_year_3, header.getHeaderBackground(year(2016)))
        // Gaps past four years, and negative ones, share the last background.
        assertEquals(R.drawable.bg_header_year_5, header.getHeaderBackground(year(2025)))
        assertEquals(R.drawable.bg_header_year_5, header.getHeaderBackground(year(2010)))
        // A gap of 1 takes the singular.
        assertEquals("1 year ago", AlbumHeaderViewModel.createYearsAgo(context.resources, year(2015), year(2016)).title)
    }

    @Test
    fun albumHeaderSurvivesAParcel() {
        val header = AlbumHeaderViewModel.createYearsAgo(context.resources, year(2013), year(2016))
        val parcel = Parcel.obtain()
        header.writeToParcel(parcel, 0)
        // The position is reset to 0 so reading starts at what was written.
        parcel.setDataPosition(0)
        // CREATOR is read by reflection as the static field of the header's class.
        val read = (header.javaClass.getField("CREATOR").apply { isAccessible = true }.get(null) as android.os.Parcelable.Creator<*>).createFromParcel(parcel)
        parcel.recycle()

        // Passes only if the header's equals compares the fields the parcel carries.
        assertEquals(header, read)
    }

    @Test
    fun cameraBarFindsItsFiveButtonsThroughItsGeneratedInjector() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val bar = CameraControlsView(activity, null)

        // The bar lays out exactly five children on construction.
        assertEquals(5, bar.childCount)
        // assertSame requires the fields to hold the very views found by id.
        assertSame(bar.findViewById<View>(R.id.camera_controls_capture_button), bar.captureButton)
        assertSame(bar.findViewById<View>(R.id.camera_controls_flash_button), bar.flashButton)
        assertSame(bar.findViewById<View>(R.id.camera_controls_orientation_button), bar.orientationButton)
    }

    @Test
    fun screenChangesWaitForTheScreenToResume() {
        // Created and started but not resumed, so changes must wait.
        val controller = Robolectric.buildActivity(Screen::class.java).create().start()
        val runs = mutableListOf<String>()

        controller.get().queueUiChange { runs += "queued" }
        assertEquals(emptyList<String>(), runs)
        controller.resume()
        // Resuming runs the queued change.
        assertEquals(listOf("queued"), runs)
        controller.get().queueUiChange { runs += "now" }
        // Once resumed, a change runs at once.
        assertEquals(listOf("queued", "now"), runs)
    }

    @Test
    fun boundObservablesDeliverOnTheMainThreadUntilTheScreenPauses() {
        // setup() leaves the screen resumed, so the binding is live.
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val subject = PublishSubject.create<Int>()
        val seen = mutableListOf<Int>()
        controller.get().bindObservable(subject).subscribe { seen += it }

        subject.onNext(1)
        // Delivery is posted to the main looper, so it must be run before the value is seen.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause()
        subject.onNext(2)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1), seen)
        // Pausing unsubscribes from the subject, so nothing is left listening.
        assertTrue(subject.hasObservers().not())
    }

    @Test
    fun viewsReadTheirAttributesByIndexInTheDeclaredOrder() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.streakFillColor, "#FF0000")
            .addAttribute(R.attr.streakLength, "7")
            .addAttribute(R.attr.streakToWidth, "true")
            .build()
        val streak = context.obtainStyledAttributes(attrs, R.styleable.StreakDots)
        // StreakDots reads the fill colour at 0, the dot count at 2 and the fit flag at 4.
        assertEquals(0xFFFF0000.toInt(), streak.getInt(0, 0))
        assertEquals(7, streak.getInt(2, 0))
        assertTrue(streak.getBoolean(4, false))
        streak.recycle()

        val header = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
            .addAttribute(R.attr.headerHideSubtitle, "true")
            .addAttribute(R.attr.headerSubText, "then")
            .build(), R.styleable.AlbumHeaderView)
        // AlbumHeaderView: 0 hides the subtitle, 1 is the title, 2 the subtitle.
        assertTrue(header.getBoolean(0, false))
        // No title was given, so index 1 reads null.
        assertNull(header.getString(1))
        assertEquals("then", header.getString(2))
        header.recycle()
    }

    /**
     * Sets its theme before super.onCreate, so the theme is in place while the base screen creates
     * itself.
     */
    class Screen : TimehopActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
}
