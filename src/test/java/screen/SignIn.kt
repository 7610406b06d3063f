package screen

import com.timehop.TimehopApplication
import com.timehop.analytics.Analytics
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import kotlinx.coroutines.runBlocking

/** Signs a new user up through the app's own session manager, as its sign-in screen would. */
object SignIn {
    @JvmStatic @JvmOverloads
    fun signUp(app: TimehopApplication, email: String = "ann@mail.example") {
        // Analytics starts off the main thread; signing up logs a stat through it.
        while (runCatching { Analytics.statDriver }.isFailure) Thread.sleep(10)
        runBlocking { app.appComponent.sessionManager.signUp(Credentials.Google("auth-code", email), AuthType.SignUp) }
    }
}
