package screen

import app.component.data.fetchUserCoroutine
import com.timehop.TimehopApplication
import com.timehop.analytics.Analytics
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Signs a new user up through the app's own session manager, as its sign-in screen would. */
object SignIn {
    @JvmStatic @JvmOverloads
    fun signUp(app: TimehopApplication, email: String = "ann@mail.example") {
        // Analytics starts off the main thread; signing up logs a stat through it.
        while (runCatching { Analytics.statDriver }.isFailure) Thread.sleep(10)
        runBlocking {
            app.appComponent.sessionManager.signUp(Credentials.Google("auth-code", email), AuthType.SignUp)
            // The profile otherwise comes with the app's next refresh, at most one each 5 s (one
            // asked for before the session was there takes that turn): a screen opened at once has it.
            app.appComponent.dataManager.fetchUserCoroutine()
        }
    }

    /**
     * The older (3.x) signed-in screens read the session from the 3.x store, which the app's
     * sign-in doesn't write: the signed-up user is put there too, as a device signed in under 3.x
     * holds it.
     */
    @JvmStatic @JvmOverloads
    fun alsoForOlderScreens(app: TimehopApplication, email: String = "ann@mail.example") {
        val session = runBlocking { app.appComponent.sessionManager.getSession().first { it.userId > 0 } }
        app.setSession(TimehopSession.builder().userId(session.userId).authToken(session.authToken).build(),
            TimehopUser.builder().userId(session.userId).email(email).build())
    }
}
