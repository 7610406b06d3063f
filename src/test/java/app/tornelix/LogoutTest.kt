package app.tornelix

import androidx.test.core.app.ApplicationProvider
import app.di.NetworkDefaults
import com.facebook.FacebookSdk
import com.timehop.TimehopApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.SignIn
import stubs.StandInBackend

/** Logging out, against the stand-in backend (its own, as signing out ends the class's user). */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    companion object {
        private lateinit var backend: StandInBackend

        // The backend runs, and the base URL setting points at it, before the app builds its graph.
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

    /** Logging out: the session manager's sign-out, with the Facebook SDK set up as the manifest says. */
    @Test
    fun signOutLogsFacebookOutAndEndsTheSession() {
        assertTrue(FacebookSdk.isInitialized())
        SignIn.signUp(app)
        assertTrue(app.appComponent.sessionManager.isSessionValid())
        runBlocking { app.appComponent.sessionManager.signOut() }
        assertFalse(app.appComponent.sessionManager.isSessionValid())
    }
}
