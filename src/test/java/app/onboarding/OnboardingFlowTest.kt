package app.onboarding

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import screen.ComposeMain
import screen.StandInBackendTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.tornelix.SettingsViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.component.data.sessionStore
import com.timehop.AuthHandler
import com.timehop.DayActivity
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import com.timehop.data.AuthType
import com.timehop.data.Credentials
import com.timehop.data.Source
import com.timehop.network.DataHelper
import com.timehop.data.UserSession
import com.timehop.onboarding.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.viewmodel.OnboardingViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The onboarding flow as the day screen hosts it for a user without a session, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private lateinit var activity: Activity

    @Before
    fun signedOut() {
        ComposeMain.reset()
        signOutLeftSession(app)
        activity = launch()
    }

    private val launched = mutableListOf<ActivityController<*>>()

    private fun launch() = Robolectric.buildActivity(DayActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).also { launched += it }.setup().get()

    @After
    fun close() {
        launched.forEach { it.pause().stop().destroy() }
        // Signed out off the main thread while it runs: a store update a screen began there (the
        // settings') runs its change there, and the sign-out's updates wait behind it.
        val signOut = CoroutineScope(Dispatchers.IO).launch { app.appComponent.sessionManager.signOut() }
        awaitMain("signed out") { signOut.isCompleted }
    }

    private fun model() = ViewModelProvider(activity as DayActivity)[OnboardingViewModel::class.java]

    private fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(millis)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> listOf()
        }
        // A message shows in a dialog: its window is over the screen's.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window
        // Robolectric draws no frame, where Compose measures what changed (the settings' new rows).
        return (listOf(activity.window) + listOfNotNull(dialog)).flatMap { roots(it.decorView) }
            .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    /** The node tagged so (the clickable one holding it, for a button's label), once it shows. */
    private fun node(tag: String, clickable: Boolean = false): SemanticsNode {
        val end = System.currentTimeMillis() + 30_000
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
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
        }
    }

    /** Sign up, phone number entry, then the code the stand-in sent to it. */
    private fun enterNumber(number: String, fromSignUp: Boolean = true): String {
        if (fromSignUp) click("splashSignUpButton")
        type("phoneNumberInput", number)
        click("phoneConnectButton")
        waitFor { backend.phoneCode("+1$number") != null }
        return backend.phoneCode("+1$number")
    }

    private fun signUp(number: String, fromSignUp: Boolean = true) {
        type("phoneCodeInput", enterNumber(number, fromSignUp))
        click("phoneconConnectButton")
        waitFor { app.appComponent.sessionManager.isSessionValid() }
    }

    /** Whether one of the memories shows on the day, which is scrolled through as it loads. */
    private fun dayShows(memories: List<String>): Boolean {
        fun lists(view: View): List<RecyclerView> = when (view) {
            is RecyclerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> listOf()
        }
        lists(activity.window.decorView).firstOrNull()?.let { it.scrollBy(0, it.height / 2) }
        return memories.any { it in texts(activity.window.decorView) }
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
        // The day is a list that makes only the cards on screen: the first memory shows.
        waitFor { dayShows(memories) }
    }

    @Test
    fun anExistingAccountLogsInByPhoneAndAfterTheReminderTheDayShows() {
        val number = "+15550100004"
        val sessions = app.appComponent.sessionManager
        runBlocking {
            sessions.verifyPhone(number)
            sessions.signUp(Credentials.PhoneNumber(number, backend.phoneCode(number)), AuthType.SignUp)
            app.sessionStore.updateData { UserSession() }
        }
        val sent = backend.phoneCode(number)
        click("timehopLogInButton")
        click("loginUsePhoneNumberButton")
        type("phoneNumberInput", "5550100004")
        click("phoneConnectButton")
        waitFor { backend.phoneCode(number) != sent }
        type("phoneCodeInput", backend.phoneCode(number))
        click("phoneconConnectButton")
        waitFor { sessions.isSessionValid() }
        // A login has no sources to connect: the reminder, then the day.
        click("reminderConnectButton")
        activity = launch()
        waitFor { dayShows(backend.memories.map { it.text }) }
    }

    @Test
    fun aGdprSubjectAcceptsOnTheWelcomeScreenAndTheTermsOpenInTheWebView() {
        backend.clientConfig.getAsJsonObject("legal").addProperty("is_subject_to_gdpr", true)
        try {
            activity = launch()
            click("splashTermsButton")
            waitFor { webView(activity.window.decorView) != null }
            assertEquals(DataHelper.getTOSUrl(), shadowOf(webView(activity.window.decorView)).lastLoadedUrl)
            (activity as DayActivity).onBackPressedDispatcher.onBackPressed()
            idle()
            click("splashSignUpButton")
            click("welcomeContinueButton")
            signUp("5550100005", fromSignUp = false)
            // The consents are saved once the account exists.
            waitFor { "\"email_announcements\":true" in standIn("users/me") }
        } finally {
            backend.clientConfig.getAsJsonObject("legal").addProperty("is_subject_to_gdpr", false)
        }
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** What the stand-in holds for the signed-in user at the path. */
    private fun standIn(path: String): String {
        val connection = URL(backend.url() + path).openConnection()
        app.appComponent.sessionManager.getAuthHeaders().forEach { (k, v) -> connection.setRequestProperty(k, v) }
        return connection.getInputStream().bufferedReader().readText()
    }

    @Test
    fun aWrongCodeIsRefusedAndTheSessionStaysEmpty() {
        val code = enterNumber("5550100002")
        type("phoneCodeInput", if (code == "000000") "111111" else "000000")
        click("phoneconConnectButton")
        waitFor { model().state.value.count != 0 }
        assertEquals(R.string.invalid_credentials, model().state.value.count)
        assertEquals(app.getString(R.string.invalid_credentials, app.getString(R.string.phone_number)), text("alertMessage"))
        assertFalse(app.appComponent.sessionManager.isSessionValid())
    }

    @Test
    fun theSignUpScreenSaysSoAndANumberTheBackendRefusesShowsItsError() {
        click("splashSignUpButton")
        assertEquals(app.getString(R.string.sign_up), text("phoneTitleText"))
        // The stand-in refuses a number of fewer than seven digits: the screen stays on number entry.
        type("phoneNumberInput", "55501")
        click("phoneConnectButton")
        assertEquals(app.getString(R.string.error_invalid_phone), text("alertMessage"))
        node("phoneNumberInput")
    }

    private fun text(tag: String) = node(tag).config[SemanticsProperties.Text].joinToString()

    @Test
    fun sendStaysOffUntilTheNumberIsLongerThanFourDigitsAndAPhoneNumber() {
        click("splashSignUpButton")
        assertFalse(enabled("phoneConnectButton"))
        type("phoneNumberInput", "5550")
        assertFalse(enabled("phoneConnectButton"))
        type("phoneNumberInput", "555-0100")
        assertTrue(enabled("phoneConnectButton"))
    }

    private fun connected(source: Any) = JSONObject(standIn("content_sources/$source")).getBoolean("connected")

    /** The AuthHandler that the screen started for its result, once it has. */
    private fun authHandlerStarted(): Intent {
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivityForResult?.intent.also { started = it } != null }
        assertEquals(AuthHandler::class.java.name, started!!.component?.className)
        return started!!
    }

    /**
     * Plays the browser for that AuthHandler: loads the page it opens (a connect page of the
     * stand-in) and hands the page's callback to it, or, without a callback, backs out of the page;
     * the screen gets its result.
     */
    private fun browse(callback: Boolean = true) {
        val started = authHandlerStarted()
        val handler = Robolectric.buildActivity(AuthHandler::class.java, started).setup().pause().stop() // under the page
        if (callback) {
            val page = URL(started.dataString).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
            // The page's redirect resolves to AuthHandler, whose single task hands it to the instance waiting there.
            val target = app.packageManager.resolveActivity(redirect, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
            assertEquals(AuthHandler::class.java.name to ActivityInfo.LAUNCH_SINGLE_TASK, target.name to target.launchMode)
            handler.newIntent(redirect)
        } else handler.restart().resume()
        assertTrue(handler.get().isFinishing)
        shadowOf(activity).receiveResult(started, shadowOf(handler.get()).resultCode, shadowOf(handler.get()).resultIntent)
    }

    /**
     * Sources connect through their pages: onboarding's Facebook, Google, Instagram and Twitter
     * steps, then the settings' rows (a connected account's row disconnects it first, Google's after
     * signing out of Google sign-in); Facebook's page hands a token, which the app links (connecting
     * it); backing out of a page cancels at once and clears the selection.
     */
    @Test
    fun sourcesConnectThroughTheirPagesInOnboardingAndSettings() {
        signUp("5550100003")
        fun links() = JSONArray(standIn("identities/providers")).let { a -> (0 until a.length()).count { a.getJSONObject(it).getString("name") == "facebook" } }
        for (source in listOf("facebook", "google", "instagram", "twitter")) {
            click("${source}ConnectButton")
            browse()
            waitFor { connected(source) }
            waitFor { node("${source}ConnectButton").config.getOrNull(SemanticsProperties.Text).toString().contains("connected", ignoreCase = true) }
            click("${source}ConnectButton") // on to the next step
        }
        assertEquals(1, links())
        assertEquals(0, model().resultState.value.count)

        activity = Robolectric.buildActivity(SettingsActivity::class.java).also { launched += it }.setup().get()
        val settings = ViewModelProvider(activity as SettingsActivity)[SettingsViewModel::class.java]
        fun shown(source: Source) = settings.sourcesState.value.firstOrNull { it.source == source }?.connected
        for (source in listOf(Source.Facebook, Source.Google, Source.Instagram, Source.Twitter, Source.Photos)) {
            val row = "settings${source.toString().replaceFirstChar { it.uppercaseChar() }}Text"
            waitFor { shown(source) != null }
            if (shown(source) == true) {
                click(row)
                waitFor { shown(source) == false }
                assertFalse(connected(source))
            }
            click(row)
            browse()
            waitFor { shown(source) == true }
            assertTrue(connected(source))
        }
        assertEquals(2, links())
        assertEquals(0, settings.loadingState.value.count)
        click("settingsDropboxText")
        browse(callback = false)
        waitFor { settings.selectedSource.value == null }
        assertFalse(connected("dropbox"))
    }
}
