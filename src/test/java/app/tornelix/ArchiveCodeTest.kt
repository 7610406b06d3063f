package app.tornelix

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkDefaults
import com.timehop.TimehopApplication
import java.security.MessageDigest
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.SignIn
import stubs.StandInBackend

/** The archive code: an expired code is replaced by the stand-in's new one, whose link carries its SHA-256. */
@RunWith(RobolectricTestRunner::class)
class ArchiveCodeTest {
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

    @Test
    fun anExpiredCodeIsRenewedAndItsLinkCarriesTheSha256OfTheNewCode() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
        SignIn.signUp(app)
        val viewModel = TorneLixViewModel(app.appComponent.shortLivedCodeRepositoryProvider.get())
        // Nothing is stored yet: the empty code expired at the epoch.
        val url = withTimeout(10_000) { viewModel.hashUrlFlow.first() }
        val code = viewModel.codeFlow.first()
        assertTrue(code.code.matches(Regex("\\d{6}")) && code.expires.after(Date()))
        val hash = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(code.code.toByteArray()),
            Base64.URL_SAFE or Base64.NO_WRAP)
        assertEquals("https://codes.example?hash=$hash", url)
    }
}
