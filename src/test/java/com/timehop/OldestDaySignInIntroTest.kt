/*
 * Drives sign-in, the day, the intro and the service connection screens against the backend, with
 * a Facebook SDK 3 Session opened in-process so LoginActivity goes on without any login UI.
 * facebookUser signs a new user up at the backend and opens that session; signInOpens then runs
 * LoginActivity until it finishes and returns the intent it started, which tests build into
 * IntroActivity or MyDayActivity. stand sends raw requests as the user, to change backend state or
 * read it back. Built screens are stored in screen for teardown, and signOut also clears the
 * Facebook session, the app session and the default preferences, so no state carries over into the
 * next test.
 */
package com.timehop

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ListView
import android.support.v7.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.facebook.Session
import com.facebook.SessionState
import com.timehop.data.model.v2.AndroidSource
import com.timehop.facebook.FacebookSession
import com.timehop.fragments.intro.IntroInstagramFragment
import com.timehop.fragments.intro.IntroVerifyEmailFragment
import com.timehop.ui.fragment.intro.IntroConnectServicesFragment
import com.timehop.ui.fragment.intro.IntroNotificationFragment
import com.timehop.ui.fragment.intro.IntroTwitterFragment
import com.timehop.utilities.TimeConversionUtil
import org.json.JSONObject
import org.junit.After
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import screen.StandInBackendTest

/** The oldest (Dagger 1) day, its Facebook sign-in and its intro, which open each other. */
@RunWith(RobolectricTestRunner::class)
class OldestDaySignInIntroTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Only the last assigned controller is torn down; an earlier one in the same test is replaced.
     */
    private var screen: ActivityController<*>? = null

    @After
    fun signOut() {
        screen?.pause()?.stop()?.destroy()
        Session.setActiveSession(null)
        app.setSession(null, null)
        // commit() writes synchronously, so the preferences are empty before the next test starts.
        prefs.edit().clear().commit()
    }

    /** A new Facebook user of the stand-in, and the open SDK 3 session that the oldest screens ask for; gives its session. */
    private fun facebookUser(): JSONObject {
        // nanoTime makes each token distinct, so each call signs up a different user.
        val token = "fb-${System.nanoTime()}"
        val session = facebookSignUp(token)
        // Opened with the permissions FacebookSession requires; the permissions test opens one
        // with none instead.
        Session.setActiveSession(Session(SessionState.OPENED, token, FacebookSession.REQUIRED_PERMISSIONS))
        return session
    }

    /** A request to the stand-in as the user; gives the answer. */
    private fun stand(method: String, path: String, session: JSONObject) = OkHttpClient().newCall(Request.Builder()
        .url(backend.url() + path + (if ('?' in path) "&" else "?") + "auth_token=" + session.getString("auth_token"))
        .method(method, null).build()).execute().use { it.body?.string().orEmpty() }

    /** Signs in through the oldest sign-in (its open Facebook session); gives the screen it opens. */
    private fun signInOpens(): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        // LoginActivity finishes once it has started the next screen, whose intent is read from
        // the application's shadow.
        idleUntil { login.isFinishing }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun signInThroughTheStandInOpensTheIntroForANewUser() {
        val userId = facebookUser().getInt("user_id")
        assertEquals(IntroActivity::class.java.name, signInOpens().component!!.className)
        // Sign-in stores the backend user id under "timehop_id" in the default preferences.
        assertEquals(userId.toString(), prefs.getString("timehop_id", null))
    }

    @Test
    fun signInOpensTheDayOnceTheIntroIsDoneWhichShowsTheStandInsDay() {
        facebookUser()
        // With the intro marked done, sign-in goes to the day instead of the intro.
        prefs.edit().putBoolean("intro_flow_finished", true).commit()
        val opened = signInOpens()
        assertEquals(MyDayActivity::class.java.name, opened.component!!.className)
        val day = Robolectric.buildActivity(MyDayActivity::class.java, opened).also { screen = it }.setup().get()
        // The issue arrives asynchronously; mIssue stays null until it does.
        idleUntil { day.mIssue != null }

        // The day's issue is today's, or before 5 am yesterday's.
        val today = java.time.LocalDate.parse(TimeConversionUtil.getTodaysHash(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
        // The expected memories are the backend's on the same month and day in earlier years.
        val memories = backend.memories.filter { it.date.monthValue == today.monthValue && it.date.dayOfMonth == today.dayOfMonth && it.date.year < today.year }
        // The texts of every album are flattened and compared as sets, so order and duplicates are
        // ignored.
        val shown = day.mIssue.albums().flatMap { album -> album.userContents().map { it.content().text() } }
        assertEquals(memories.map { it.text }.toSet(), shown.toSet())
        assertEquals(View.VISIBLE, day.findViewById<View>(R.id.issue_container)!!.visibility)
        // The adapter holds one row per memory plus two more.
        assertEquals(memories.size + 2, day.findViewById<RecyclerView>(R.id.day_recyclerview)!!.adapter!!.itemCount) // header and quip around them
    }

    @Test
    fun aRevokedTokenSignsOutAndOpensSignIn() {
        val user = facebookUser()
        prefs.edit().putBoolean("intro_flow_finished", true).commit()
        val opened = signInOpens()
        stand("DELETE", "users/me", user) // the account deleted on another device: its token is revoked

        val day = Robolectric.buildActivity(MyDayActivity::class.java, opened).also { screen = it }.setup().get()
        // The day screen finishes once the backend refuses the revoked token.
        idleUntil { day.isFinishing }
        assertNull(app.userSession)
        val signIn = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, signIn.component!!.className)
        // Signed out of Facebook too, so the sign-in stays rather than going back to the day on the old session.
        val login = Robolectric.buildActivity(LoginActivity::class.java, signIn).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isFinishing)
    }

    @Test
    fun aSessionLackingTheRequiredPermissionsAsksAgainAndItsDeclineShowsTheError() {
        val token = "fb-${System.nanoTime()}"
        facebookSignUp(token)
        // An empty permission list gives a session that is open but lacks the required
        // permissions.
        Session.setActiveSession(Session(SessionState.OPENED, token, listOf()))
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val error = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(error.isShowing)
        // Only the start of the message is matched.
        assertTrue(shadowOf(error).message.toString().startsWith("Facebook encountered a problem with your login."))
        assertFalse(login.isFinishing)
        assertNull(prefs.getString("timehop_id", null)) // not signed in
        // Dismissing the error has to bring back the Facebook button and hide the progress
        // container.
        error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.facebook_login_button)!!.visibility) // it can be tried again
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_progress_container)!!.visibility)
    }

    @Test
    fun theSignInsFeedbackMailIsAddressedToSupport() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        login.findViewById<View>(R.id.login_send_feedback_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The feedback button starts a mailto intent, read from the login's own shadow.
        assertEquals("mailto:support@service.example", shadowOf(login).nextStartedActivity.dataString)
    }

    @Test
    fun theSignInsStoredAccountDisconnectsAtTheStandIn() {
        val user = facebookUser() // a Facebook sign-up: its Facebook account connected
        signInOpens()
        // Reads the Service that sign-in stored in LoginActivity's mServiceDataSource, then
        // launches the disconnect screen with it.
        val facebook = (screen!!.get() as LoginActivity).mServiceDataSource.getService("facebook") // the service the sign-in stored
        val disconnect = Robolectric.buildActivity(DisconnectServiceActivity::class.java,
            DisconnectServiceActivity.getLaunchIntent(app, facebook)).also { screen = it }.setup().get()
        disconnect.findViewById<View>(R.id.disconnect_service_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Yes in the confirmation, which starts the disconnect at the backend.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil { disconnect.isFinishing }
        // The backend now reports the facebook source as not connected.
        assertFalse(JSONObject(stand("GET", "content_sources/facebook", user)).getBoolean("connected"))
    }

    /**
     * The current step is whichever fragment sits in intro_fragment_container.
     */
    private fun IntroActivity.step() = supportFragmentManager.findFragmentById(R.id.intro_fragment_container)

    private fun IntroActivity.tap(id: Int) {
        // Idling after the click lets the next step's fragment transaction run, so step() sees the
        // new step.
        step()!!.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theIntroWalksItsStepsAndEndsOnTheDay() {
        facebookUser()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, signInOpens()).also { screen = it }.setup().get()
        // Google (no Play services here), Twitter (no Twitter app) and the email (no address) don't apply.
        assertTrue(intro.step() is IntroInstagramFragment)
        intro.tap(R.id.intro_instagram_skip_button)
        assertTrue(intro.step() is IntroConnectServicesFragment)
        intro.tap(R.id.intro_services_next_button)
        assertTrue(intro.step() is IntroNotificationFragment)
        intro.tap(R.id.intro_notification_next_button)

        // After the notification step the intro finishes, starts the day and records
        // intro_flow_finished.
        assertTrue(intro.isFinishing)
        assertEquals(MyDayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("intro_flow_finished", false))
    }

    /** The signed-in user's intro, its Instagram step's Connect tapped: the page it opens. */
    private fun instagramConnectPage(): WebViewAuthActivity {
        val intro = Robolectric.buildActivity(IntroActivity::class.java, signInOpens()).also { screen = it }.setup().get()
        // signInOpens needs the open session, so callers run facebookUser() first.
        intro.tap(R.id.intro_instagram_verify_button)
        return Robolectric.buildActivity(WebViewAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun theInstagramStepsConnectOpensItsPageWithTheUsersTokenAndItsCallbackConnectsTheAccount() {
        val user = facebookUser() // a new user: the backend lists Instagram, not connected
        val page = instagramConnectPage()
        val webView = page.findViewById<WebView>(R.id.webView)!!
        val signedIn = app.userSession!!.session.authToken() // the token the sign-in got
        // The page URL carries the token the sign-in got, plus an app_version parameter.
        assertEquals(backend.url() + "connect/instagram?auth_token=$signedIn&app_version=1.4.33", shadowOf(webView).lastLoadedUrl)

        // The page (loaded as the browser would) connects the account and ends on the app's callback address: the account is fetched and kept, and the page closes.
        val loaded = java.net.URL(shadowOf(webView).lastLoadedUrl).openConnection() as java.net.HttpURLConnection
        // The redirect is not followed, so its Location header, the app's callback address, can be
        // handed to the WebViewClient as a page start, which is what the screen reacts to.
        loaded.instanceFollowRedirects = false
        shadowOf(webView).webViewClient.onPageStarted(webView, loaded.getHeaderField("Location"), null)
        idleUntil { page.isFinishing }
        val instagram = JSONObject(stand("GET", "content_sources/instagram", user))
        assertTrue(instagram.getBoolean("connected"))
        // The account id at the backend matches the Service the page stored.
        assertEquals(instagram.getJSONObject("account").getString("id"), page.mServiceDataSource.getService("instagram").id)
        // The later screens' sources, stored beside them at sign-in, are still there.
        assertTrue(app.applicationComponent.contentSourceDataStore().isConnected(AndroidSource.facebook))
    }

    @Test
    fun aCallbackWhoseAccountCantBeFetchedEndsOnTheErrorDialog() {
        val user = facebookUser()
        val page = instagramConnectPage()
        stand("DELETE", "users/me", user) // the account deleted meanwhile: the backend refuses the fetch
        val webView = page.findViewById<WebView>(R.id.webView)!!
        // The callback address is fed in directly, after the account was deleted, so the account
        // fetch fails.
        shadowOf(webView).webViewClient.onPageStarted(webView, "timehop://timehop/api/accounts/instagram", null)
        shadowOf(Looper.getMainLooper()).idle()

        // The connecting dialog has to be gone by the time the error shows.
        assertNull(page.supportFragmentManager.findFragmentByTag(WebViewAuthActivity.TAG_CONNECTING_DIALOG))
        val error = ShadowAlertDialog.getLatestAlertDialog() // a progress dialog is one too
        assertTrue(error.isShowing)
        assertEquals("Unable to connect.  Please try again later.", shadowOf(error).message.toString())
    }

    @Test
    fun theEmailStepShowsWhenThereAreAddressesToChooseFrom() {
        val user = facebookUser()
        val accounts = shadowOf(AccountManager.get(app))
        // Two accounts of different types; both are listed in the order added, and the first is
        // checked.
        accounts.addAccount(Account("fay@mail.example", "com.google"))
        accounts.addAccount(Account("fay@work.example", "com.example"))
        val intro = Robolectric.buildActivity(IntroActivity::class.java, signInOpens()).also { screen = it }.setup().get()
        intro.tap(R.id.intro_instagram_skip_button)
        intro.tap(R.id.intro_services_next_button)

        val email = intro.step() as IntroVerifyEmailFragment
        val list = email.requireView().findViewById<ListView>(android.R.id.list)!!
        assertEquals(listOf("fay@mail.example", "fay@work.example"), (0 until list.count).map { list.getItemAtPosition(it) })
        assertEquals(0, list.checkedItemPosition)
        // The address picked becomes the user's at the backend.
        list.setItemChecked(1, true)
        intro.tap(R.id.intro_email_next_button)
        // Polled, because the address reaches the backend through background work.
        idleUntil { "fay@work.example" in stand("GET", "users/me", user) }
    }

    @Test
    fun theTwitterStepShowsWhenATwitterAppIsInstalled() {
        facebookUser()
        // A package with this name makes the Twitter step apply.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android"; versionName = "10.0" })
        val intro = Robolectric.buildActivity(IntroActivity::class.java, signInOpens()).also { screen = it }.setup().get()
        intro.tap(R.id.intro_instagram_skip_button)

        val twitter = intro.step() as IntroTwitterFragment
        shadowOf(Looper.getMainLooper()).idle()
        // The step's first child is its connect button.
        assertEquals("Connect Twitter", ((twitter.requireView() as ViewGroup).getChildAt(0) as Button).text.toString())
        intro.tap(R.id.intro_skip)
        // Skipping Twitter leads to the same step as skipping Instagram.
        assertTrue(intro.step() is IntroConnectServicesFragment)
    }
}
