/*
 * Runs SessionManagerImpl end to end against a MockWebServer. Sign-in posts the credentials,
 * stores the returned session in the process-wide session store and reports a success stat, and
 * sign-out clears the store. Collaborators are real stores and Retrofit services or dynamic
 * proxies whose calls all return null. The stat driver reaches the same server through the
 * base-URL system property. The server hands out requests in arrival order, so the auth call is
 * taken before the stat post.
 */
package com.timehop.data

import ads.AdvertisingIdStore
import ads.AdvertisingSettings
import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.component.data.contentSourcesStore
import app.component.data.sessionStore
import app.component.data.userStore
import app.component.data.userUtilsDataStore
import app.coroutines.CoroutineScopeProvider
import com.timehop.api.AuthService
import com.timehop.api.TimehopService
import core.DeviceRepository
import app.serialization.ConverterFactories
import app.di.NetworkDefaults
import com.timehop.analytics.Analytics
import com.timehop.analytics.drivers.StatHatDriver
import okhttp3.OkHttpClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SessionManagerImplTest {
    @Test
    fun signInStoresSessionAndSignOutClearsIt() = runBlocking<Unit> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val server = MockWebServer()
        // Responses are queued in order: the sign-in reply with token tok and user id 5, then an
        // empty 200 for the stat request.
        server.enqueue(MockResponse().setBody("""{"user_session":{"auth_token":"tok","user_id":5}}"""))
        server.enqueue(MockResponse())
        // The stat counter goes to the same server, as Analytics.initialize would set it up.
        System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, server.url("/").toString())
        Analytics.statDriver = StatHatDriver(OkHttpClient())
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(ConverterFactories.standard).build()
        // Every call on the proxy returns null, whatever the method; the result is cast to the
        // requested interface.
        fun <T> none(c: Class<T>): T = Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, _, _ -> null } as T
        // A fixed advertising-id store with an empty push token.
        val idStore = object : AdvertisingIdStore { override var pushToken = ""; override val appName = "a"; override val version = "4.19.2" }
        val manager = SessionManagerImpl(context.userUtilsDataStore, context.sessionStore, context.userStore,
            context.contentSourcesStore, retrofit.create(AuthService::class.java), none(AdvertisingSettings::class.java),
            CoroutineScopeProvider(), retrofit.create(TimehopService::class.java), DeviceRepository(),
            PreferenceManager.getDefaultSharedPreferences(context), none(app.features.SubscriptionCoordinator::class.java), idStore, {})
        // The stores are process-wide, so a session left by another test is cleared first.
        context.sessionStore.updateData { UserSession() }
        assertFalse(manager.isSessionValid())
        val result = manager.signIn(Credentials.PhoneNumber("+15550100", "123456"), AuthType.Login)
        assertTrue(result.isSuccessful)
        // Discards the sign-in request so that the next take returns the stat post.
        server.takeRequest()
        val stat = server.takeRequest()
        assertEquals("/ez", stat.path)
        // The stat is form-encoded with count=1, and its name carries the login type, the success
        // outcome and the phone-number credential.
        assertEquals("stat=android.auth.v2.login.success.phone_number.waf_token&count=1", stat.body.readUtf8())
        assertEquals(UserSession("tok", 5), manager.getSession().first())
        assertTrue(manager.isSessionValid())
        // The auth headers carry the stored token under TH-Auth-Token.
        assertEquals("tok", manager.getAuthHeaders()["TH-Auth-Token"])
        manager.signOut()
        // Sign-out resets the stored session, which reads back here as user id 0.
        assertEquals(0, context.sessionStore.data.first().userId)
        assertFalse(manager.isSessionValid())
        server.shutdown()
        // Undoes the setup above: the server is shut down and the base-URL property removed.
        System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
    }
}
