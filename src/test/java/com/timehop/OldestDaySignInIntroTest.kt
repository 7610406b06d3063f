package com.timehop

import android.accounts.Account
import android.accounts.AccountManager
import android.content.pm.PackageInfo
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.support.v7.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.facebook.Session
import com.facebook.SessionState
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.facebook.FacebookSession
import com.timehop.fragments.intro.IntroInstagramFragment
import com.timehop.fragments.intro.IntroVerifyEmailFragment
import com.timehop.ui.fragment.intro.IntroConnectServicesFragment
import com.timehop.ui.fragment.intro.IntroNotificationFragment
import com.timehop.ui.fragment.intro.IntroTwitterFragment
import com.timehop.utilities.TimeConversionUtil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import screen.StandInBackendTest
import java.net.HttpURLConnection
import java.net.URL

/** The oldest (Dagger 1) day, its Facebook sign-in and its intro, which open each other. */
@RunWith(RobolectricTestRunner::class)
class OldestDaySignInIntroTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private var screen: ActivityController<*>? = null

    @After
    fun signOut() {
        screen?.pause()?.stop()?.destroy()
        Session.setActiveSession(null)
        app.setSession(null, null)
        prefs.edit().clear().commit()
    }

    /** A Facebook user of the stand-in, with the open SDK 3 session that the oldest screens ask for. */
    private fun facebookUser(): Int {
        val token = "fb-${System.nanoTime()}"
        val request = URL(backend.url() + "identities/facebook/signup").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        request.outputStream.use { it.write("access_token=$token".toByteArray()) }
        val session = JSONObject(request.inputStream.bufferedReader().readText()).getJSONObject("user_session")
        Session.setActiveSession(Session(SessionState.OPENED, token, FacebookSession.REQUIRED_PERMISSIONS))
        return session.getInt("user_id").also { userId ->
            app.setSession(TimehopSession.builder().userId(userId).authToken(session.getString("auth_token")).build(),
                TimehopUser.builder().userId(userId).email("fay@mail.example").build())
        }
    }

    private fun signInOpens(): String {
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        idleUntil { login.isFinishing }
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun signInThroughTheStandInOpensTheIntroForANewUser() {
        val userId = facebookUser()
        assertEquals(IntroActivity::class.java.name, signInOpens())
        assertEquals(userId.toString(), prefs.getString("timehop_id", null))
    }

    @Test
    fun signInOpensTheDayOnceTheIntroIsDone() {
        facebookUser()
        prefs.edit().putBoolean("intro_flow_finished", true).commit()
        assertEquals(MyDayActivity::class.java.name, signInOpens())
    }

    @Test
    fun theDayScreenShowsTheStandInsDayThroughTheDagger1Graph() {
        prefs.edit().putString("timehop_id", facebookUser().toString()).commit()
        val day = Robolectric.buildActivity(MyDayActivity::class.java, MyDayActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        idleUntil { day.mIssue != null }

        // The day's issue is today's, or before 5 am yesterday's.
        val today = java.time.LocalDate.parse(TimeConversionUtil.getTodaysHash(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
        val memories = backend.memories.filter { it.date.monthValue == today.monthValue && it.date.dayOfMonth == today.dayOfMonth && it.date.year < today.year }
        val shown = day.mIssue.albums().flatMap { album -> album.userContents().map { it.content().text() } }
        assertEquals(memories.map { it.text }.toSet(), shown.toSet())
        assertEquals(View.VISIBLE, day.findViewById<View>(R.id.issue_container)!!.visibility)
        assertEquals(memories.size + 2, day.findViewById<RecyclerView>(R.id.day_recyclerview)!!.adapter!!.itemCount) // header and quip around them
    }

    private fun IntroActivity.step() = supportFragmentManager.findFragmentById(R.id.intro_fragment_container)

    private fun IntroActivity.tap(id: Int) {
        step()!!.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theIntroWalksItsStepsAndEndsOnTheDay() {
        facebookUser()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, IntroActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        // Google (no Play services here), Twitter (no Twitter app) and the email (no address) don't apply.
        assertTrue(intro.step() is IntroInstagramFragment)
        intro.tap(R.id.intro_instagram_skip_button)
        assertTrue(intro.step() is IntroConnectServicesFragment)
        intro.tap(R.id.intro_services_next_button)
        assertTrue(intro.step() is IntroNotificationFragment)
        intro.tap(R.id.intro_notification_next_button)

        assertTrue(intro.isFinishing)
        assertEquals(MyDayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("intro_flow_finished", false))
    }

    @Test
    fun theEmailStepShowsWhenThereAreAddressesToChooseFrom() {
        facebookUser()
        val accounts = shadowOf(AccountManager.get(app))
        accounts.addAccount(Account("fay@mail.example", "com.google"))
        accounts.addAccount(Account("fay@work.example", "com.example"))
        val intro = Robolectric.buildActivity(IntroActivity::class.java, IntroActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        intro.tap(R.id.intro_instagram_skip_button)
        intro.tap(R.id.intro_services_next_button)

        val email = intro.step() as IntroVerifyEmailFragment
        val list = email.requireView().findViewById<ListView>(android.R.id.list)!!
        assertEquals(listOf("fay@mail.example", "fay@work.example"), (0 until list.count).map { list.getItemAtPosition(it) })
        assertEquals(0, list.checkedItemPosition)
        // The address picked becomes the user's at the backend.
        list.setItemChecked(1, true)
        intro.tap(R.id.intro_email_next_button)
        idleUntil { "fay@work.example" in userJson() }
    }

    /** The signed-in user as the stand-in holds it. */
    private fun userJson() = (URL(backend.url() + "users/me?auth_token=" + app.userSession.session.authToken()).openConnection())
        .getInputStream().bufferedReader().readText()

    @Test
    fun theTwitterStepShowsWhenATwitterAppIsInstalled() {
        facebookUser()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.twitter.android"; versionName = "10.0" })
        val intro = Robolectric.buildActivity(IntroActivity::class.java, IntroActivity.getLaunchIntent(app)).also { screen = it }.setup().get()
        intro.tap(R.id.intro_instagram_skip_button)

        val twitter = intro.step() as IntroTwitterFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Connect Twitter", ((twitter.requireView() as ViewGroup).getChildAt(0) as Button).text.toString())
        intro.tap(R.id.intro_skip)
        assertTrue(intro.step() is IntroConnectServicesFragment)
    }
}
