package app.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.tornelix.SettingsViewModel
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import com.timehop.data.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Change phone number: opened from the settings screen's profile header, run against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private lateinit var controller: ActivityController<SettingsActivity>
    private val activity get() = controller.get()

    @Before
    fun openSettings() {
        ComposeMain.reset()
        // The nanoTime suffix gives each run a new email, so every test signs up a separate
        // account.
        SignIn.signUp(app, "phone${System.nanoTime()}@mail.example")
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        // Blocks until sign-out finishes, so the next test's sign-up starts from no session.
        runBlocking { app.appComponent.sessionManager.signOut() }
    }

    private fun idle() {
        // This advances Robolectric's looper clock and runs the tasks that become due; the real
        // sleep lets other threads make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    private fun nodes(): List<SemanticsNode> {
        // The first branch stops at a Compose root, so the walk never descends into that root's
        // own children.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> listOf()
        }
        // Unmerged nodes keep tagged children separate from the clickable parents that would
        // otherwise absorb them.
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            value()?.let { return it }
            // At the deadline this throws IllegalStateException with the given message; the value
            // is read once more before each check.
            check(System.currentTimeMillis() < end) { what }
            idle()
        }
    }

    /** The node tagged (or showing the text) so, or the clickable one holding it. */
    private fun node(key: String, clickable: Boolean = false): SemanticsNode = waitFor("no $key") {
        var node = nodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.TestTag) == key ||
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == key } == true
        }
        // If no ancestor has an OnClick action, the node becomes null and waitFor keeps polling.
        while (clickable && node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node
    }

    private fun click(key: String) {
        node(key, clickable = true).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(tag: String, text: String) {
        node(tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Reads the user from the backend rather than the cache; a missing body throws.
     */
    private fun storedUser() = runBlocking { app.appComponent.timehopServiceProvider.get().user().body()!! }

    /** The number entered gets a code; a wrong code is refused, the stand-in's code links the number to the user. */
    @Test
    fun aNewNumberIsLinkedWithTheCodeSentToIt() {
        click("Add your phone number")
        // For example, 4217 pads to 04217, giving the ten-digit 5550104217.
        val number = "55501" + (System.nanoTime() % 100_000).toString().padStart(5, '0')
        type("phoneNumberInput", number)
        click("phoneConnectButton")
        val code = waitFor("no code sent") { backend.phoneCode("+1$number") }
        // The confirm button appearing shows the screen has moved on to code entry.
        node("phoneconConnectButton")

        // This picks whichever of the two codes differs from the real one, so the attempt is
        // always wrong.
        val wrong = if (code == "000000") "111111" else "000000"
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
        assertFalse(runBlocking { settings.linkPhone(Credentials.PhoneNumber("+1$number", wrong)) }.isSuccessful)
        // A refused code must leave the user without a number.
        assertNull(storedUser().phoneNumber)

        type("phoneCodeInput", code)
        click("phoneconConnectButton")
        waitFor("number not linked") { storedUser().phoneNumber?.takeIf { it == "+1$number" } }
        // The theme row showing again means the flow has returned to settings.
        node("settingsThemeRow")
        assertEquals("", ViewModelProvider(activity)[com.timehop.settings.viewmodels.PhoneViewModel::class.java].uiState.value.phoneToConfirm)
    }
}
