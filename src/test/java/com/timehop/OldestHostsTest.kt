/*
 * Builds DisconnectServiceActivity, EventActivity and SettingsFragment, and checks what they show
 * and what they change in preferences, at the backend and in their service store. signIn signs a
 * user up through SignIn.signUp, reads the session that lands in sessionStore, and copies it into
 * the application with setSession, so screens see a signed-in user; tests that skip it run signed
 * out and get refused. disconnect clicks the button and confirms the dialog, and waitUntil keeps
 * draining the main looper while background work finishes. signOut clears the session and the
 * default preferences after each test.
 */
package com.timehop

import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.component.data.sessionStore
import com.timehop.data.model.Service
import com.timehop.data.model.v2.Content
import com.timehop.data.model.v2.Event
import com.timehop.data.model.v2.UserContent
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.ui.fragment.SettingsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import screen.SignIn
import screen.StandInBackendTest

/** The oldest (Dagger 1) screens, getting their members from the application's Dagger 1 graph. */
@RunWith(RobolectricTestRunner::class)
class OldestHostsTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    @After
    fun signOut() {
        app.setSession(null, null)
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
    }

    @Test
    fun disconnectScreenShowsTheServiceAndTogglesAtRepliesInTheGraphsPreference() {
        // The service is built in memory, so showing it needs no backend call.
        val twitter = Service("twitter", "Twitter").setHandle("@ada").setId("42")
        val screen = disconnectScreen(twitter)

        assertEquals("Twitter", screen.findViewById<TextView>(R.id.connect_servicename_textview)!!.text.toString())
        assertEquals("Connected to Twitter as @ada", screen.findViewById<TextView>(R.id.connected_as_textview)!!.text.toString())
        val atReplies = screen.findViewById<TextView>(R.id.at_replies_button)!!
        // With show_at_replies not yet set, the button reads hidingAtReplies.
        assertEquals(app.getString(R.string.hidingAtReplies), atReplies.text.toString())

        atReplies.performClick()
        shadowOf(Looper.getMainLooper()).idle() // ButterKnife's click debouncer lets the next click through
        assertEquals(app.getString(R.string.showingAtReplies), atReplies.text.toString())
        // The toggle landed in the preferences that the graph's @ShowAtReplies and @SettingsChanged properties hold.
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertTrue(prefs.getBoolean("show_at_replies", false))
        assertTrue(prefs.getBoolean("did_settings_change", false))
    }

    @Test
    fun disconnectDeletesTheAccountAndMarksTheSourcesChanged() {
        signIn("eve@mail.example")
        val twitter = Service("twitter", "Twitter").setHandle("@eve").setId("7")
        val screen = disconnectScreen(twitter)
        // Seeds the screen's store with the service, so the disconnect has an entry to update.
        screen.mServiceDataSource.setServices(listOf(twitter))

        disconnect(screen)
        // waitUntil gives up silently after its timeout; the assertion below is what fails then.
        waitUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        assertEquals(null, screen.mServiceDataSource.getService("twitter").handle) // as the backend answered
        // The disconnect also sets service_connection_changed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("service_connection_changed", false))
    }

    @Test
    fun disconnectSignedOutEndsOnTheErrorDialog() {
        val twitter = Service("twitter", "Twitter").setHandle("@eve").setId("7")
        val screen = disconnectScreen(twitter)

        disconnect(screen) // no session: the backend refuses
        shadowOf(Looper.getMainLooper()).idle()
        // The progress fragment tagged "DisconnectingDialog" is removed before the error alert is
        // shown.
        assertNull(screen.supportFragmentManager.findFragmentByTag("DisconnectingDialog"))
        val error = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(error.isShowing)
        assertEquals("Whoops! We had some trouble disconnecting your account.", shadowOf(error).message.toString())
    }

    private fun disconnectScreen(service: Service) = Robolectric.buildActivity(
        DisconnectServiceActivity::class.java, DisconnectServiceActivity.getLaunchIntent(app, service)).setup().get()

    /** Disconnect, and yes in its confirmation. */
    private fun disconnect(screen: DisconnectServiceActivity) {
        screen.findViewById<android.view.View>(R.id.disconnect_service_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun signIn(email: String) {
        SignIn.signUp(app, email)
        // runBlocking lets the test thread wait for the first value of the store's flow, which is
        // the session written by the sign-up.
        val session = runBlocking { app.sessionStore.data.first() }
        app.setSession(
            TimehopSession.builder().userId(session.userId).authToken(session.authToken).build(),
            TimehopUser.builder().userId(session.userId).email(email).build(),
        )
    }

    private fun waitUntil(done: () -> Boolean) {
        // Polls every 20 ms for up to 20 000 ms, idling the main looper each time; it returns
        // either when done() holds or on timeout, and never fails by itself.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun eventScreenShowsTheMemorysEventWithItsHosts() {
        // The memory has an event but no place, which is what hides the map below.
        val party = UserContent.builder().content(Content.builder().id("3").contentAt(java.util.Calendar.getInstance())
            .type("facebook_event").text("Ada's party")
            .event(Event.builder().text("Cake at noon").attendeeCount(12).hosts(listOf("Ada", "Bea")).build())
            .build()).build()
        val screen = Robolectric.buildActivity(EventActivity::class.java, EventActivity.getLaunchIntent(app, party)).setup().get()

        assertEquals("Ada's party", screen.findViewById<TextView>(R.id.event_detail_title_textview)!!.text.toString())
        assertEquals("Cake at noon", screen.findViewById<TextView>(R.id.event_detail_textview)!!.text.toString())
        assertEquals("12 attended", screen.findViewById<TextView>(R.id.event_detail_attended_count_textview)!!.text.toString())
        val hosts = screen.findViewById<android.view.ViewGroup>(R.id.event_detail_hosts_grid)!!
        // One TextView child per host, in the order given.
        assertEquals(listOf("Ada", "Bea"), (0 until hosts.childCount).map { (hosts.getChildAt(it) as TextView).text.toString() })
        // No place on the memory: no map.
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.event_detail_map_container)!!.visibility)
    }

    @Test
    fun oldestSettingsListsTheSourcesWithTheirStateAndTogglesLocalPhotosInPlace() {
        signIn("sam@mail.example") // the stand-in connects a new user's camera roll
        val host = Robolectric.buildActivity(SettingsHost::class.java).setup().get()
        // SettingsFragment goes through the framework fragmentManager, not the support one, and
        // commitNow gives it a view at once.
        host.fragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment.newInstance()).commitNow()
        val rows = host.findViewById<ViewGroup>(R.id.settings_content_source_container)!!
        // Maps each row's service name to its status text; if two rows share a name, associate
        // keeps the last.
        fun shown() = (0 until rows.childCount).map { rows.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.connect_servicename_textview)!!.text.toString() to
                it.findViewById<TextView>(R.id.connect_status_textview)!!.text.toString()
        }
        // The twitter row appears only once the sources have loaded.
        waitUntil { "twitter" in shown() }

        assertEquals("Connected", shown()["camera roll"])
        // An empty status means not connected.
        assertEquals("", shown()["twitter"])
        // Local photos toggle in the store (the rows are redrawn from it), with no call to the backend.
        rows.getChildAt(shown().keys.indexOf("camera roll")).performClick()
        // Read straight after the click, so the toggle and the redraw have to happen
        // synchronously.
        assertEquals("", shown()["camera roll"])
    }

    /**
     * A bare AppCompat activity that hosts SettingsFragment.
     */
    class SettingsHost : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so that the theme is in place when the activity is
            // created.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar) // the screen sets its own toolbar
            super.onCreate(savedInstanceState)
        }
    }
}
