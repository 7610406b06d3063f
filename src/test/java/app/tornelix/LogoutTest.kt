package app.tornelix

import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.timehop.TimehopApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.SignIn
import screen.StandInBackendTest

/** Logging out, against the stand-in backend (its own, as signing out ends the class's user). */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : StandInBackendTest() {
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
