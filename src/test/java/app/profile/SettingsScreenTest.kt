package app.profile

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.component.data.fetchUserCoroutine
import app.tornelix.SettingsViewModel
import app.tornelix.TorneLixViewModel
import com.timehop.AuthHandler
import com.timehop.data.Source
import com.timehop.SettingsActivity
import com.timehop.TimehopApplication
import com.timehop.paywall.PaywallActivity
import com.timehop.utilities.CustomIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import screen.ComposeMain
import screen.SignIn
import screen.StandInBackendTest
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar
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
        // Signed out off the main thread: a store update the screen began on the main thread runs
        // its change there, and the sign-out's updates wait behind it.
        val signOut = CoroutineScope(Dispatchers.IO).launch { app.appComponent.sessionManager.signOut() }
        awaitMain("signed out") { signOut.isCompleted }
        backend.featureFlags["twitter_archive_upload_android"] = false
        membershipFlags(false)
        backend.clientConfig.getAsJsonObject("legal").addProperty("show_uspo", false)
    }

    /**
     * The settings opened again with the membership flags on. The membership row's plus turns
     * without end: with animations on, Robolectric's looper, which moves its clock to each frame
     * asked for, would never be idle; the host runs as a device with animations off.
     */
    private fun openWithMembership() {
        membershipFlags(true)
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        node("settingsRalnoLinRow")
    }

    private fun idle(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(millis)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> listOf()
        }
        // Robolectric draws no frame, where Compose measures what changed (a lazy grid's items, a new button).
        return roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    /** The node tagged (or showing the text) so. */
    private fun node(key: String): SemanticsNode = waitFor("no $key") {
        nodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.TestTag) == key || it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == key } == true
        }
    }

    /** Taps the clickable node that holds the one tagged (or showing the text) so. */
    private fun click(key: String, target: SemanticsNode = node(key)) {
        generateSequence(target) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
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

    /**
     * The profile header's edit icon shows the profile, whose rows open the name, phone and birthday
     * screens; back on the settings screen, a source row opens its page through AuthHandler.
     */
    @Test
    fun theEditIconShowsTheProfile() {
        click("edit icon", nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && it.config.contains(SemanticsActions.OnClick) })
        click("profilePhoneRow")
        node("phoneNumberInput")
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); idle() }
        click("settingsGoogleText")
        assertEquals(AuthHandler::class.java.name, waitFor("no page") { shadowOf(activity).nextStartedActivityForResult }.intent.component?.className)
    }

    /** Birthday: the date picked is saved on the stand-in, and the header shows it (read as the yyyy-MM-dd it is stored in). */
    @Test
    fun aBirthdayPickedIsSavedAndShownInTheHeader() {
        click("Add your birthday")
        fun pickers(view: View): List<DatePicker> = when (view) {
            is DatePicker -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
            else -> listOf()
        }
        pickers(activity.window.decorView).single().updateDate(1990, Calendar.MAY, 5)
        click("SAVE")
        waitFor("birthday not saved") { storedUser().birthday?.takeIf { it == "1990-05-05" } }
        val shown = DateFormat.getMediumDateFormat(app).format(GregorianCalendar(1990, Calendar.MAY, 5).time)
        node(shown)
    }

    /** The daily reminder is saved on the stand-in; the push token, which no Firebase app here gives, fails without ending the app. */
    @Test
    fun theDailyReminderIsSavedWithoutAPushToken() {
        click("settingsDailyReminderRow")
        waitFor("reminder not saved") { storedUser().preferences.notifications?.takeIf { it } }
    }

    /** Do not sell: shown when the client config says so; the opt-out is saved on the stand-in. Download my data shares the export file. */
    @Test
    fun doNotSellIsShownAsTheClientConfigSaysAndMyDataIsShared() {
        backend.clientConfig.getAsJsonObject("legal").addProperty("show_uspo", true)
        runBlocking { app.appComponent.dataManager.fetchUserCoroutine() }
        click("settingsControlMyDataRow")
        click("optOutRow")
        waitFor("opt-out not saved") { storedUser().preferences.usPrivacyOptout?.takeIf { it } }
        click("downloadDataRow")
        val chooser = waitFor("nothing shared") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val export = JSONObject(File(app.filesDir, "user/${shared.lastPathSegment}").readText())
        assertTrue(export.has("user") && export.has("device"))
    }

    /** With the membership flags on, the settings open with the membership rows. */
    @Test
    fun withTheMembershipFlagsOnTheSettingsOpen() {
        openWithMembership()
        node("No membership")
        node("proSettingsCustomAppIconRow")
    }

    /** The app icon row shows the chooser; the icon chosen is kept and its launcher alias turned on. */
    @Test
    fun theAppIconRowShowsTheChooserAndChoosingSetsTheIcon() {
        openWithMembership()
        click("proSettingsCustomAppIconRow")
        click("appIconAbeRow")
        val alias = ComponentName(app, "com.timehop.${CustomIcon.Abe.packageIconId}")
        waitFor("icon not applied") { app.packageManager.getComponentEnabledSetting(alias).takeIf { it == PackageManager.COMPONENT_ENABLED_STATE_ENABLED } }
        assertEquals("com.timehop.AbeIcon", model.appIconManager.currentIconComponentName())
    }

    /** Streak pause, for a member below trial: the paywall with the streak pause's source and icon. */
    @Test
    fun streakPauseBelowTrialOpensThePaywall() {
        openWithMembership()
        click("settingsRalnoLinRow")
        val next = waitFor("no paywall") { shadowOf(activity).nextStartedActivity }
        assertEquals(PaywallActivity::class.java.name, next.component?.className)
        assertEquals(PaywallActivity.PaywallSource.RalnoLin.name, next.getStringExtra("paywall_source"))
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

    /**
     * The archive code: with a Twitter account that lacks its archive (connected at its page, whose
     * address names the user) and the archive flag on, the archive row opens its screen, whose
     * upload from a computer shows the code the stand-in handed out.
     */
    @Test
    fun theArchiveRowOpensTheArchiveCodeScreen() {
        val twitter = waitFor("no Twitter") { model.sourcesState.value.firstOrNull { it.source == Source.Twitter } }
        (URL(twitter.connectUrl).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.responseCode
        backend.featureFlags["twitter_archive_upload_android"] = true
        runBlocking { app.appComponent.featureFlagRepository.refresh().join() }
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        click(app.getString(com.timehop.settings.R.string.twitter_archive_text))
        click(app.getString(com.timehop.settings.R.string.my_desktop).uppercase()) // the button's label is in capitals
        val shown = waitFor("no code") {
            nodes().firstNotNullOfOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull { it.text.matches(Regex("\\d{6}")) }?.text }
        }
        assertEquals(runBlocking { ViewModelProvider(activity)[TorneLixViewModel::class.java].codeFlow.first().code }, shown)
        // This phone: the upload page opens with the link naming that code by its hash.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click(app.getString(com.timehop.settings.R.string.this_phone).uppercase())
        val page = waitFor("no upload page") { shadowOf(activity).nextStartedActivity }
        val hash = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(shown.toByteArray()), Base64.NO_WRAP)
        assertEquals("https://codes.example?hash=" + hash.replace('+', '-').replace('/', '_'), page.dataString)
    }
}
