package app.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.tornelix.SettingsViewModel
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import com.timehop.paywall.PaywallActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The settings screen, opened as the day banner opens it, and its jobs against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private lateinit var controller: ActivityController<SettingsActivity>
    private val activity get() = controller.get()
    private val model get() = ViewModelProvider(activity)[SettingsViewModel::class.java]

    @Before
    fun openSettings() {
        ComposeMain.reset()
        SignIn.signUp(app, "settings${System.nanoTime()}@mail.example")
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        node("settingsThemeRow")
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        runBlocking { app.appComponent.sessionManager.signOut() }
    }

    private fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(millis)
    }

    private fun nodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> listOf()
        }
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    private fun node(tag: String): SemanticsNode = waitFor("no $tag") {
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { what }
            idle()
        }
    }

    private fun storedUser() = runBlocking { app.appComponent.timehopServiceProvider.get().user().body()!! }

    /** Edit name: the new name reaches the stand-in, and the settings screen, opened again, shows it in its header. */
    @Test
    fun aNewNameIsSavedAndShownInTheHeader() {
        // The name is saved on the stand-in, then in the app's cache: the screen closes once both are done.
        var saved = false
        model.updateName("Ada", "Lovelace", onSuccess = { saved = true }, onFailure = {})
        waitFor("name not saved") { saved.takeIf { it } }
        assertEquals("Ada", storedUser().firstName)
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        waitFor("name not shown") {
            nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Ada Lovelace" } == true }
        }
    }

    /** Preferences: day order is saved on the stand-in; a premium toggle without the entitlement opens the paywall instead. */
    @Test
    fun dayOrderIsSavedAndAPremiumToggleOpensThePaywall() {
        model.changePreferences(reverseTimeline = true)
        waitFor("day order not saved") { storedUser().preferences.reverseTimeline?.takeIf { it } }
        model.changePreferences(disableWatermark = true, activity = activity)
        val next = waitFor("no paywall") { shadowOf(activity).nextStartedActivity }
        assertEquals(PaywallActivity::class.java.name, next.component?.className)
        assertFalse(storedUser().preferences.disableWatermark == true)
    }

    /** Hidden memories: the day's hidden count reaches the settings model, and unhiding clears it on the stand-in. */
    @Test
    fun hiddenMemoriesAreUnhidden() {
        val graph = app.appComponent
        val day = graph.dayManagerProvider.get().getDayHash()
        graph.dayServiceProvider.get().hideMemory(day, """{"source_id":"m1"}""".toRequestBody("application/json".toMediaType())).blockingAwait()
        runBlocking { model.memories.triggerUpdate() }
        assertEquals(1, model.memories.state.value)
        model.unhideMemories(activity)
        waitFor("still hidden") { model.memories.state.value.takeIf { it == 0 } }
        assertEquals(0, runBlocking { graph.dayServiceProvider.get().getHiddenCount(day).count })
    }

    /** Control my data: deleting the account removes it on the stand-in and ends the session. */
    @Test
    fun deletingTheAccountEndsTheSession() {
        model.deleteAccount(activity)
        waitFor("settings not left") { activity.isFinishing.takeIf { it } }
        assertFalse(app.appComponent.sessionManager.isSessionValid())
    }
}
