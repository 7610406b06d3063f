package screen

import android.os.Looper
import app.component.data.sessionStore
import app.di.NetworkDefaults
import androidx.test.core.app.ApplicationProvider
import com.timehop.TimehopApplication
import com.timehop.TimehopBaseApplication
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stubs.StandInBackend
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** A test class against the stand-in backend: it runs for the class, and the base URL setting points at it before the app builds its graph. */
abstract class StandInBackendTest {
    /** Runs the main looper (and the screen's page scrolls) while the backend answers, until the condition holds. */
    protected fun idleUntil(condition: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /** Runs the main looper until the condition holds (the screen's work crosses the io threads); fails after 10 s. */
    protected open fun awaitMain(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Signs out: the stores live as long as the process, so a session another test left is signed
     * out once the app's session manager has read it (else it would take the stale session for a login).
     */
    protected fun signOutLeftSession(app: TimehopApplication) {
        runBlocking { app.sessionStore.data.first() }
        Thread.sleep(200)
        runBlocking { app.appComponent.sessionManager.signOut() }
    }

    /** The stand-in's membership flags, as the app fetches them. */
    protected fun membershipFlags(on: Boolean) {
        backend.featureFlags["entitlements_enabled_android"] = on
        runBlocking { ApplicationProvider.getApplicationContext<TimehopApplication>().appComponent.featureFlagRepository.refresh().join() }
    }

    /** A user of the stand-in, signed up with a Facebook token, signed in on the app; gives the user id. */
    protected fun facebookSignIn(app: TimehopBaseApplication, token: String, email: String): Int {
        val session = facebookSignUp(token)
        val userId = session.getInt("user_id")
        app.setSession(
            TimehopSession.builder().userId(userId).authToken(session.getString("auth_token")).build(),
            TimehopUser.builder().userId(userId).email(email).build(),
        )
        return userId
    }

    /** Signs a user up at the stand-in with a Facebook token, as another device did; gives its user_session (user_id, auth_token). */
    protected fun facebookSignUp(token: String): JSONObject {
        val request = URL(backend.url() + "identities/facebook/signup").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        request.outputStream.use { it.write("access_token=$token".toByteArray()) }
        return JSONObject(request.inputStream.bufferedReader().readText()).getJSONObject("user_session")
    }

    companion object {
        lateinit var backend: StandInBackend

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
}
