package app.tornelix

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.timehop.TimehopApplication
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import ralnolin.Action
import ralnolin.Effect
import ralnolin.RalnoLinViewModel
import ralnolin.intent
import java.security.MessageDigest
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.SignIn
import screen.StandInBackendTest

/** Settings jobs that run against the stand-in backend, through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    /** The archive code: an expired code is replaced by the stand-in's new one, whose link carries its SHA-256. */
    @Test
    fun anExpiredCodeIsRenewedAndItsLinkCarriesTheSha256OfTheNewCode() = runBlocking {
        SignIn.signUp(app)
        val viewModel = TorneLixViewModel(app.appComponent.shortLivedCodeRepositoryProvider.get())
        // Nothing is stored yet: the empty code expired at the epoch.
        val url = withTimeout(30_000) { viewModel.hashUrlFlow.first() }
        val code = viewModel.codeFlow.first()
        assertTrue(code.code.matches(Regex("\\d{6}")) && code.expires.after(Date()))
        val hash = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(code.code.toByteArray()),
            Base64.URL_SAFE or Base64.NO_WRAP)
        assertEquals("https://codes.example?hash=$hash", url)
    }

    /**
     * Streak pause: resuming goes through; pausing without the entitlement (billing is unpaid) shows
     * the error, and pauses the streak once a plan is granted to the user's store customer.
     */
    @Test
    fun resumeSucceedsAndAPauseNeedsAGrantedPlan() = runBlocking {
        SignIn.signUp(app)
        val graph = app.appComponent
        val viewModel = RalnoLinViewModel(graph.streakStateStoreProvider.get(), graph.scopeProvider.get(), graph.userStreakProvider.get())
        suspend fun effectsOf(action: Action): List<Effect> = withTimeout(30_000) {
            val effects = async { viewModel.effects.take(2).toList() }
            while (viewModel.effectChannel.subscriptionCount.value == 0) kotlinx.coroutines.yield()
            viewModel.intent(action)
            effects.await()
        }
        assertEquals(listOf(Effect.ShowLoading, Effect.HideLoading), effectsOf(Action.ChangeStreakState(false)))
        assertEquals(listOf(Effect.ShowLoading, Effect.ShowError), effectsOf(Action.ChangeStreakState(true)))
        assertFalse(viewModel.state.value.isStreakPaused)

        backend.grantPlan(graph.sessionManager.getSession().first().userId.toString(), "yearly")
        assertEquals(listOf(Effect.ShowLoading, Effect.HideLoading), effectsOf(Action.ChangeStreakState(true)))
        awaitMain("the streak paused") { viewModel.state.value.isStreakPaused }
    }
}
