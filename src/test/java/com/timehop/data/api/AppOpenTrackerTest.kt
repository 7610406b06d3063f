package com.timehop.data.api

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.preferences.IntegerPreference
import com.timehop.data.preferences.LongPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import stubs.StandInBackend

/** The 3.x issue screen's app-open ping: at most one in any quiet 15 minutes, counted in preferences. */
@RunWith(RobolectricTestRunner::class)
class AppOpenTrackerTest {
    private lateinit var backend: StandInBackend

    /**
     * Each test gets a backend started just for it.
     */
    @Before fun start() { backend = StandInBackend.start(0) }

    @After fun stop() { backend.stop() }

    @Test
    fun twoOpensInARowAreCountedOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("app_open_test", Context.MODE_PRIVATE)
        val service = Retrofit.Builder().baseUrl(backend.url())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
            .create(TimehopService::class.java)
        val openCount = IntegerPreference(prefs, "app_open_count")
        val lastOpen = LongPreference(prefs, "lastOpen")
        // The connectivity service is Robolectric's, obtained from the application context.
        val tracker = AppOpenTracker(context.getSystemService(ConnectivityManager::class.java), service,
            lastOpen, false, openCount)

        // The calls come back to back, so the second falls within the quiet period the first
        // starts. The count stays at 1 and lastOpen is written.
        tracker.trackAppOpen()
        tracker.trackAppOpen()

        assertEquals(1, openCount.get())
        assertEquals(true, lastOpen.isSet)
    }
}
