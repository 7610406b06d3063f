/*
 * OlderStartApplication runs the base application's start for one test, first doing the same
 * device preparation as TestTimehopApplication. The other tests use the main application.
 * idleUntil drives the main looper while drivers, receivers and SDKs work on other threads. The
 * tests check an event's path to Firebase, an install referrer's storage, and, in the older start,
 * the order of its drivers. They also check where one onboarding event lands: Answers, Mixpanel's
 * SQLite queue and Adjust's queue file.
 */
package com.timehop.analytics

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.adjust.sdk.ActivityPackage
import com.adjust.sdk.Adjust
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.SignUpEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.squareup.picasso.Picasso
import com.timehop.TimehopApplication
import com.timehop.TimehopBaseApplication
import com.timehop.analytics.drivers.AbepanelDriver
import com.timehop.analytics.drivers.AdTrackerDriver
import com.timehop.analytics.drivers.AdjustDriver
import com.timehop.analytics.drivers.EmbraceDriver
import com.timehop.analytics.drivers.FabricDriver
import com.timehop.analytics.drivers.FirebaseDriver
import com.timehop.analytics.drivers.MixpanelDriver
import com.timehop.analytics.drivers.StatHatDriver
import com.timehop.analytics.referrer.ReferrerRepo
import java.io.File
import java.io.ObjectInputStream
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The 4.8 application's start alone (TimehopBaseApplication's, whose drivers the main start replaces
 * right after), on a device: the internet permission granted and the manifest's providers started
 * first (TestTimehopApplication); Picasso's, Mixpanel's referral preferences and the Adjust SDK's
 * singletons are the new process's.
 */
class OlderStartApplication : TimehopBaseApplication() {
    /**
     * Everything here runs before super.onCreate, so the base start already sees the permission,
     * cleared singletons and started providers.
     */
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        // Cleared so each library builds its singleton for this application instead of keeping one
        // from an earlier test in the same process.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        ReflectionHelpers.setStaticField(MixpanelAPI::class.java, "sReferrerPrefs", null)
        ReflectionHelpers.setStaticField(Adjust::class.java, "defaultInstance", null)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        super.onCreate()
    }

    /**
     * Empty: a target passed in is left as it is.
     */
    override fun inject(target: Any) {}
}

@RunWith(RobolectricTestRunner::class)
class AnalyticsDriversTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /**
     * Gives up silently after 30 s; done is checked before each round, so a condition already true
     * costs nothing.
     */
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
        // The name goes under Keys.EVENT_NAME; Firebase is expected to take it as the event's name
        // and not keep it among the params.
        Analytics.logEvent(Events.ONBOARDING_EVENT, bundleOf(Keys.EVENT_NAME to "onboarding_click_signup", "step" to 2))

        val event = FirebaseAnalytics.getInstance(app).queuedEvents().last()
        assertEquals("onboarding_click_signup", event.name)
        assertEquals(2, event.params.getInt("step"))
        assertFalse(event.params.containsKey(Keys.EVENT_NAME))
    }

    @Test
    fun installReferrerIsStoredAndReadBack() {
        // Idling the main looper delivers the broadcast to whatever receiver handles it.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"))
        shadowOf(Looper.getMainLooper()).idle()

        // The analytics read it when they start, and so does the referrer repository.
        var read: String? = null
        // The assertion right after expects the callback to have run before getReferrer returns.
        app.getReferrer(app.appComponent.sharedPreferences()) { read = it }
        assertEquals("utm_source=friend", read)
        val repo = ReferrerRepo(app, Executors.newSingleThreadExecutor())
        // An observer makes the live data active; the repository then loads on its own executor,
        // hence the wait.
        repo.referrer.observeForever(Observer { })
        idleUntil { repo.referrer.value != null }
        assertEquals("utm_source=friend", repo.referrer.value?.data)
    }

    @Test
    @Config(application = OlderStartApplication::class)
    fun theOlderStartsDriversEachTakeACompletedOnboarding() {
        val app = ApplicationProvider.getApplicationContext<OlderStartApplication>()
        // The order matters, and StatHatDriver is expected twice, first and eighth.
        assertEquals(
            listOf(StatHatDriver::class, MixpanelDriver::class, FabricDriver::class, AbepanelDriver::class, FirebaseDriver::class,
                AdTrackerDriver::class, AdjustDriver::class, StatHatDriver::class, EmbraceDriver::class),
            Analytics.drivers.map { it::class },
        )
        val abepanel = Analytics.drivers.filterIsInstance<AbepanelDriver>().single()
        assertEquals("4.8.7", ReflectionHelpers.getField<String>(abepanel, "appVersion"))
        Robolectric.buildActivity(Activity::class.java).setup() // Adjust starts with the first activity resumed
        // The referrer logged before event 52 must show up in that event's Mixpanel properties
        // below.
        Analytics.drivers.filterIsInstance<MixpanelDriver>().single().logReferrer(app, "utm_source=friend")
        Analytics.logEvent(52, bundleOf("New User" to true))

        assertTrue(Answers.getInstance().loggedEvents().last() is SignUpEvent)
        // Reads Mixpanel's own database: each events row's data column, parsed as JSON.
        fun mixpanelQueue() = SQLiteDatabase.openDatabase(app.getDatabasePath("mixpanel").path, null, 0).use { db ->
            db.rawQuery("SELECT data FROM events", null).use { c -> List(c.count) { c.moveToNext(); JSONObject(c.getString(0)) } }
        }
        // runCatching covers the time before Mixpanel has made its database or table.
        idleUntil { runCatching { mixpanelQueue() }.getOrNull()?.any { it.getString("event") == "Completed Onboarding" } == true }
        val onboarded = mixpanelQueue().last { it.getString("event") == "Completed Onboarding" }.getJSONObject("properties")
        assertEquals(true, onboarded.getBoolean("New User"))
        assertEquals("utm_source=friend", onboarded.getString("referrer"))
        // Adjust's queue file holds a serialized list of ActivityPackage; empty while the file is
        // absent or unreadable.
        fun adjustQueue() = runCatching {
            ObjectInputStream(File(app.filesDir, "AdjustIoPackageQueue").inputStream()).use { it.readObject() as List<*> }
        }.getOrNull().orEmpty().map { (it as ActivityPackage).parameters }
        idleUntil { adjustQueue().any { it["event_token"] == "52" } }
        assertTrue(adjustQueue().toString(), adjustQueue().any { it["event_token"] == "52" })
    }
}
