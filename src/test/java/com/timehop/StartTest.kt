package com.timehop

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkDefaults
import com.timehop.data.UserSession
import app.component.data.sessionStore
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.SignIn
import stubs.StandInBackend

/** The program's start: the launcher opens the day screen, which shows the stand-in's day. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private lateinit var backend: StandInBackend

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = StandInBackend.start(0)
            System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, backend.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
            backend.stop()
        }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun launch() = Robolectric.buildActivity(DayActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun launcherShowsTheDaysMemoriesFromTheBackend() {
        SignIn.signUp(app)
        assertTrue(app.appComponent.sessionManager.isSessionValid())

        val activity = launch()
        val memories = backend.memories.map { it.text }
        // The day is a list that makes the cards it shows: it is scrolled through as it loads.
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> listOf()
        }
        val list = lists(activity.window.decorView).first()
        val shown = mutableSetOf<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && memories.any { it !in shown }) {
            shadowOf(Looper.getMainLooper()).idle()
            shown += texts(activity.window.decorView)
            list.scrollBy(0, list.height / 2)
            Thread.sleep(20)
        }
        assertTrue("$shown", memories.all { it in shown })
    }

    @Test
    fun showsAUserWithoutASessionTheOnboardingFlow() {
        // The stores live as long as the process: a session another test left is cleared.
        runBlocking { app.sessionStore.updateData { UserSession() } }
        val activity = launch()
        assertFalse(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(texts(activity.window.decorView).isEmpty()) // no day cards: the flow is Compose
    }
}
