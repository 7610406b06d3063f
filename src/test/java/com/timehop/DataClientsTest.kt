package com.timehop

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.timehop.data.api.SignInClient
import com.timehop.data.model.v2.SignInResponse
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
        val userId = facebookSignIn(app, "day-${System.nanoTime()}", "bo@mail.example")
        val client = graph.issueClient()
        assertFalse(client.isCacheValid(userId))

        val issue = client.getIssue(userId, false).toBlocking().first()

        // The day the client asks for (before 5 am, yesterday).
        val today = java.time.LocalDate.parse(client.issueId, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
        val expected = backend.memories.filter { it.date.monthValue == today.monthValue && it.date.dayOfMonth == today.dayOfMonth && it.date.year < today.year }
        val texts = issue.albums().flatMap { album -> album.userContents().map { it.content().text() } }
        // An album per year; of memories at the same moment (the stand-in's are all at noon) one stays.
        assertEquals(expected.map { it.date.year.toString() }.toSet(), issue.albums().map { it.subtitle() }.toSet())
        assertEquals(issue.albums().size, texts.size)
        assertTrue(expected.map { it.text }.containsAll(texts))
        assertTrue(client.isCacheValid(userId))
    }

    @Test
    fun signInClientSignsInWithFacebookAndStoresTheSession() {
        val token = "fb-${System.nanoTime()}"
        val userId = facebookSignUp(token).getInt("user_id")
        val fb = AccessToken(token, "app-id", "fb-user", null, null, null, null, null, null, null)
        // The graph's sign-in client, as the intro's Facebook step (out) is injected with it.
        val provider = graph.javaClass.getDeclaredField("signInClientProvider").apply { isAccessible = true }.get(graph)
        val client = (provider as javax.inject.Provider<*>).get() as SignInClient

        var response: SignInResponse? = null
        val subscription = client.signIn(null, null, fb).subscribe({ response = it }, { throw AssertionError(it) })
        try {
            idleUntil { response != null }
        } finally {
            subscription.unsubscribe()
        }
        assertEquals(userId, app.sessionComponent.session().userId())
        assertEquals(response!!.userSession().authToken(), graph.sessionStore().get().authToken())
    }
}
