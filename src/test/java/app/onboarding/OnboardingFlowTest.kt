package app.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.component.data.sessionStore
import app.di.NetworkDefaults
import com.timehop.AuthHandler
import com.timehop.DayActivity
import com.timehop.TimehopApplication
import com.timehop.data.Source
import com.timehop.data.UserSession
import com.timehop.onboarding.R
import kotlinx.coroutines.runBlocking
import onboarding.viewmodel.OnboardingViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StandInBackend
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** The onboarding flow as the day screen hosts it for a user without a session, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    companion object {
        private lateinit var backend: StandInBackend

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
    private lateinit var activity: Activity

    @Before
    fun signedOut() {
        // Compose's UI dispatcher keeps the first test's Choreographer, which Robolectric has reset
        // since: it is pointed at this test's, with no dispatch pending.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        // The stores live as long as the process: a session another test left is cleared.
        runBlocking { app.sessionStore.updateData { UserSession() } }
        activity = launch()
    }

    private val launched = mutableListOf<ActivityController<DayActivity>>()

    private fun launch() = Robolectric.buildActivity(DayActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).also { launched += it }.setup().get()

    @After
    fun close() = launched.forEach { it.pause().stop().destroy() }

    private fun model() = ViewModelProvider(activity as DayActivity)[OnboardingViewModel::class.java]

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

    /** The node tagged so (the clickable one holding it, for a button's label), once it shows. */
    private fun node(tag: String, clickable: Boolean = false): SemanticsNode {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            var node = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            while (clickable && node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            if (node != null) return node
            check(System.currentTimeMillis() < end) { "no $tag in " + nodes().map { it.config.getOrNull(SemanticsProperties.TestTag) } }
            idle()
        }
    }

    private fun click(tag: String) {
        node(tag, clickable = true).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(tag: String, text: String) {
        node(tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun enabled(tag: String) = SemanticsProperties.Disabled !in node(tag, clickable = true).config

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
        }
    }

    /** Sign up, phone number entry, then the code the stand-in sent to it. */
    private fun enterNumber(number: String): String {
        click("splashSignUpButton")
        type("phoneNumberInput", number)
        click("phoneConnectButton")
        waitFor { backend.phoneCode("+1$number") != null }
        return backend.phoneCode("+1$number")
    }

    private fun signUp(number: String) {
        type("phoneCodeInput", enterNumber(number))
        click("phoneconConnectButton")
        waitFor { app.appComponent.sessionManager.isSessionValid() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun aNewNumberSignsUpAndTheNextLaunchShowsTheDay() {
        signUp("5550100001")
        // The new account is asked to connect its sources next.
        node("facebookConnectButton")

        activity = launch()
        val memories = backend.memories.map { it.text }
        waitFor { memories.all { it in texts(activity.window.decorView) } }
    }

    @Test
    fun aWrongCodeIsRefusedAndTheSessionStaysEmpty() {
        val code = enterNumber("5550100002")
        type("phoneCodeInput", if (code == "000000") "111111" else "000000")
        click("phoneconConnectButton")
        waitFor { model().state.value.count != 0 }
        assertEquals(R.string.invalid_credentials, model().state.value.count)
        assertFalse(app.appComponent.sessionManager.isSessionValid())
    }

    @Test
    fun sendStaysOffUntilTheNumberIsLongerThanFourDigitsAndAPhoneNumber() {
        click("splashSignUpButton")
        assertFalse(enabled("phoneConnectButton"))
        type("phoneNumberInput", "5550")
        assertFalse(enabled("phoneConnectButton"))
        type("phoneNumberInput", "555-0100")
        assertTrue(enabled("phoneConnectButton"))
    }

    @Test
    fun aConnectResultThroughAuthHandlerMarksTheSourceConnected() {
        signUp("5550100003")
        // The skip button shows 1.5 s after its screen.
        idle(1600)
        click("facebookSkipButton")
        click("googleConnectButton")

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthHandler::class.java.name, started.intent.component?.className)
        val page = Robolectric.buildActivity(AuthHandler::class.java, started.intent).setup()
        page.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("${started.intent.data}?code=g-123")))
        val handler = shadowOf(page.get())
        shadowOf(activity).receiveResult(started.intent, handler.resultCode, handler.resultIntent)

        waitFor { model().contentSources.value.any { it.name == Source.Google && it.connected } }
        waitFor { node("googleConnectButton").config.getOrNull(SemanticsProperties.Text).toString().contains("connected", ignoreCase = true) }
    }
}
