package com.timehop.ui

import android.content.Context
import android.os.Parcel
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.timehop.R
import com.timehop.ui.viewmodel.AlbumHeaderViewModel
import com.timehop.ui.views.CameraControlsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Rules the older versions' screens rest on: the album header's "years ago" and the bound camera bar. */
@RunWith(RobolectricTestRunner::class)
class OlderUiRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun year(y: Int) = Calendar.getInstance().apply { clear(); set(y, Calendar.MARCH, 1) }

    @Test
    fun albumHeaderSaysHowManyYearsAgoAndPicksThatYearsBackground() {
        val header = AlbumHeaderViewModel.createYearsAgo(context.resources, year(2013), year(2016))

        assertEquals("3 years ago", header.title)
        assertNull(header.subtitle)
        assertEquals(View.GONE, header.subtitleVisibility)
        assertEquals(R.drawable.bg_header_year_3, header.getHeaderBackground(year(2016)))
        // Gaps past four years, and negative ones, share the last background.
        assertEquals(R.drawable.bg_header_year_5, header.getHeaderBackground(year(2025)))
        assertEquals(R.drawable.bg_header_year_5, header.getHeaderBackground(year(2010)))
        assertEquals("1 year ago", AlbumHeaderViewModel.createYearsAgo(context.resources, year(2015), year(2016)).title)
    }

    @Test
    fun albumHeaderSurvivesAParcel() {
        val header = AlbumHeaderViewModel.createYearsAgo(context.resources, year(2013), year(2016))
        val parcel = Parcel.obtain()
        header.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = (header.javaClass.getField("CREATOR").apply { isAccessible = true }.get(null) as android.os.Parcelable.Creator<*>).createFromParcel(parcel)
        parcel.recycle()

        assertEquals(header, read)
    }

    @Test
    fun cameraBarFindsItsFiveButtonsThroughItsGeneratedInjector() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val bar = CameraControlsView(activity, null)

        assertEquals(5, bar.childCount)
        assertSame(bar.findViewById<View>(R.id.camera_controls_capture_button), bar.captureButton)
        assertSame(bar.findViewById<View>(R.id.camera_controls_flash_button), bar.flashButton)
        assertSame(bar.findViewById<View>(R.id.camera_controls_orientation_button), bar.orientationButton)
    }
}
