/*
 * Checks that a screen built on the signed-in activity base reacts when the application's session
 * is cleared. A nested activity injects its session store and intro preference itself, through the
 * injector's static methods. The test stores a session and starts the screen through Robolectric.
 * It then clears the session, runs the main looper, and expects the screen to finish and start
 * DayActivity. The @After step clears the session again, so a failing test leaves none behind.
 */
package com.timehop.ui.activity.base

import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.timehop.DayActivity
import com.timehop.TimehopApplication
import com.timehop.TimehopBaseApplication
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.data.preferences.BooleanPreference
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in 3.x screen, set up as the sessioned screens' injectors set up their base. */
@RunWith(RobolectricTestRunner::class)
class SignedInScreenTest {
    class Screen : GoogleAuthActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val graph = TimehopBaseApplication.get(this).applicationComponent
            TimehopLoggedInActivity_MembersInjector.injectSessionStore(this, Provider { graph.sessionStore() })
            // The preference reads the key intro_complete from the graph's shared preferences and
            // gives true when the key is unset.
            TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(this,
                Provider { BooleanPreference(graph.sharedPreferences, "intro_complete", true) })
        }
    }

    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    @After
    fun signOut() = app.setSession(null, null)

    @Test
    fun aSignedInScreenGoesToSignInWhenItsSessionEnds() {
        app.setSession(
            TimehopSession.builder().userId(9).authToken("tok9").build(),
            TimehopUser.builder().userId(9).email("cy@mail.example").build(),
        )
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        assertNotNull(screen.sessionedActivityComponent)
        assertFalse(screen.isFinishing)

        app.setSession(null, null)
        // Idling the main looper runs whatever the session change posted; the finishing and
        // started-activity asserts below depend on it.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals(DayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
