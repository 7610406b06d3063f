package com.timehop

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.timehop.data.model.v2.SignInResponse
import com.timehop.data.model.v2.TimehopSession
import com.timehop.data.model.v2.TimehopUser
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import screen.StandInBackendTest

/** The 3.x data clients of the application graph (the day's issue, Facebook sign-in), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataClientsTest : StandInBackendTest() {
    private val app = ApplicationProvider.getApplicationContext<TimehopApplication>()
    private val graph get() = TimehopBaseApplication.get(app).applicationComponent

    @After
    fun signOut() = app.setSession(null, null)

    /** Signs a Facebook user up at the stand-in, as another device did; gives its user id and auth token. */
    private fun facebookUser(token: String): Pair<Int, String> {
        val request = URL(backend.url() + "identities/facebook/signup").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        request.outputStream.use { it.write("access_token=$token".toByteArray()) }
        val session = JSONObject(request.inputStream.bufferedReader().readText()).getJSONObject("user_session")
        return session.getInt("user_id") to session.getString("auth_token")
    }

    /** Play services of a device, in Robolectric: the advertising id that the day's fetch sends. */
    @Implements(AdvertisingIdClient::class)
    class ShadowAdvertisingIdClient {
        companion object {
            @JvmStatic @Implementation
            fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info("ad-id-1", false)
        }
    }

    @Test
    @Config(shadows = [ShadowAdvertisingIdClient::class])
    fun issueClientFetchesTheStandInsDayAndCachesIt() {
        val (userId, authToken) = facebookUser("day-${System.nanoTime()}")
        app.setSession(TimehopSession.builder().userId(userId).authToken(authToken).build(),
            TimehopUser.builder().userId(userId).email("bo@mail.example").build())
        val client = graph.issueClient()
        assertFalse(client.isCacheValid(userId))

        val issue = client.getIssue(userId, false).toBlocking().first()

        val today = java.time.LocalDate.now()
        val expected = backend.memories.filter { it.date.monthValue == today.monthValue && it.date.dayOfMonth == today.dayOfMonth && it.date.year < today.year }
        val texts = issue.albums().flatMap { album -> album.userContents().map { it.content().text() } }
        // An album per year; of memories at the same moment (the stand-in's are all at noon) one stays.
        assertEquals(expected.map { it.date.year.toString() }.toSet(), issue.albums().map { it.subtitle() }.toSet())
        assertEquals(issue.albums().size, texts.size)
        assertTrue(expected.map { it.text }.containsAll(texts))
        assertTrue(client.isCacheValid(userId))
    }
}
