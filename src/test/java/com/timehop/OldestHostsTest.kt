package com.timehop

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.model.Service
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The oldest (Dagger 1) screens, getting their members from the application's Dagger 1 graph. */
@RunWith(RobolectricTestRunner::class)
class OldestHostsTest {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    @After
    fun clearPreferences() = android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit().let { }

    @Test
    fun disconnectScreenShowsTheServiceAndTogglesAtRepliesInTheGraphsPreference() {
        val twitter = Service("twitter", "Twitter").setHandle("@ada").setId("42")
        val screen = Robolectric.buildActivity(
            DisconnectServiceActivity::class.java,
            DisconnectServiceActivity.getLaunchIntent(app, twitter),
        ).setup().get()

        assertEquals("Twitter", screen.findViewById<TextView>(R.id.connect_servicename_textview)!!.text.toString())
        assertEquals("Connected to Twitter as @ada", screen.findViewById<TextView>(R.id.connected_as_textview)!!.text.toString())
        val atReplies = screen.findViewById<TextView>(R.id.at_replies_button)!!
        assertEquals(app.getString(R.string.hidingAtReplies), atReplies.text.toString())

        atReplies.performClick()
        assertEquals(app.getString(R.string.showingAtReplies), atReplies.text.toString())
        // The toggle landed in the preferences that the graph's @ShowAtReplies and @SettingsChanged properties hold.
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        assertTrue(prefs.getBoolean("show_at_replies", false))
        assertTrue(prefs.getBoolean("did_settings_change", false))
    }
}
