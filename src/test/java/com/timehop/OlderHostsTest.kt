/*
 * Opens two WebView screens for a session set directly on the application, and checks the URL each
 * WebView was asked to load. setSession installs the session and user before the screen is built,
 * and signOut clears them after each test. The first test follows the about screen's privacy row
 * into WebViewActivity; the second builds WebViewActivity from createSourceIntent for two hosts
 * and expects the auth token on only one of them.
 */
package com.timehop

import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import com.timehop.ui.activity.AboutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older versions' screens, opened as their callers open them, getting what they show through the 3.x graph. */
@RunWith(RobolectricTestRunner::class)
class OlderHostsTest {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()

    @After
    fun signOut() = app.setSession(null, null)

    @Test
    fun aboutPageOpensTheSignedInUsersPrivacyPolicyInTheWebPage() {
        app.setSession(
            TimehopSession.builder().userId(7).authToken("tok7").build(),
            TimehopUser.builder().userId(7).email("ada@mail.example").build(),
        )
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        about.findViewById<android.view.View>(R.id.about_privacy)!!.performClick()
        val intent = shadowOf(about).nextStartedActivity
        // Only the target class is checked here; the intent itself is then used to build the page.
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.web_view)
        // The token in the URL is the one from the session set above.
        assertEquals("https://timehop.com/mobile/privacy_policy?auth_token=tok7", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun connectPageGivesTheSessionsTokenToTimehopOnly() {
        app.setSession(
            TimehopSession.builder().userId(8).authToken("tok8").build(),
            TimehopUser.builder().userId(8).email("bo@mail.example").build(),
        )
        // Builds a fresh page for each source and returns what its WebView was told to load, as
        // recorded by Robolectric; nothing goes over the network.
        fun loaded(source: String): String? {
            val page = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.createSourceIntent(app, source)).setup().get()
            return shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        }
        assertEquals("https://timehop.com/connect?app_version=4.15.4&app_platform=android&auth_token=tok8", loaded("https://timehop.com/connect"))
        // The same path on another host gets the version and platform parameters, but no
        // auth_token.
        assertEquals("https://api.example.com/connect?app_version=4.15.4&app_platform=android", loaded("https://api.example.com/connect"))
    }
}
