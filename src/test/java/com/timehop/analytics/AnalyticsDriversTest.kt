package com.timehop.analytics

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.timehop.TimehopApplication
import com.timehop.analytics.referrer.ReferrerRepo
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsDriversTest {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun onboardingEventReachesFirebaseWithItsProperties() {
        // The drivers are built off the main thread when the application starts.
        idleUntil { Analytics.drivers.isNotEmpty() }
        Analytics.logEvent(Events.ONBOARDING_EVENT, bundleOf(Keys.EVENT_NAME to "onboarding_click_signup", "step" to 2))

        val event = FirebaseAnalytics.getInstance(app).queuedEvents().last()
        assertEquals("onboarding_click_signup", event.name)
        assertEquals(2, event.params.getInt("step"))
        assertFalse(event.params.containsKey(Keys.EVENT_NAME))
    }

    @Test
    fun installReferrerIsStoredAndReadBack() {
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"))
        shadowOf(Looper.getMainLooper()).idle()

        // The analytics read it when they start, and so does the referrer repository.
        var read: String? = null
        app.getReferrer(app.appComponent.sharedPreferences()) { read = it }
        assertEquals("utm_source=friend", read)
        val repo = ReferrerRepo(app, Executors.newSingleThreadExecutor())
        repo.referrer.observeForever(Observer { })
        idleUntil { repo.referrer.value != null }
        assertEquals("utm_source=friend", repo.referrer.value?.data)
    }
}
