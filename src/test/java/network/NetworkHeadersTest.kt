/*
 * Tests the app's OkHttp interceptors and service wiring against a MockWebServer. The call helper
 * sends one GET to /day through a client built from the given interceptors and returns what the
 * server recorded, so each test reads the headers that actually went out. Stores and advertising
 * settings are replaced by read-only or proxy objects. The later tests point the base URL property
 * at the server, build the real service through the graph's factories, and check a media download.
 */
package network

import ads.AdvertisingSettings
import advertising.AppInfo
import advertising.MediaDownloader
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkDefaults
import app.di.UserAgentInterceptor
import app.features.FluxModeProvider
import com.timehop.data.UserSession
import com.timehop.features.FluxMode
import interceptors.AdHeaders
import interceptors.AppHeaders
import interceptors.UserHeaders
import java.io.IOException
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import app.component.data.sessionStore
import com.timehop.advertising.AdvertisingSettingsImpl_Factory
import modules.AdHeadersFactory
import modules.AppHeadersFactory
import modules.JsonConverterFactory
import modules.UserHolderFactory
import modules.OkHttpClientFactory
import modules.TimehopServiceFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AdvertisingIdStoreFactory

@RunWith(RobolectricTestRunner::class)
class NetworkHeadersTest {
    private val server = MockWebServer()
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Before fun start() = server.start()

    @After fun stop() {
        server.shutdown()
        // Cleared so one test's base URL does not carry into the next; the base URL test first
        // checks the value with the property unset.
        System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
    }

    /**
     * A read-only session store holding only the given token; any write throws.
     */
    private fun sessionStore(token: String) = object : DataStore<UserSession> {
        override val data = flowOf(UserSession(authToken = token))
        override suspend fun updateData(transform: suspend (t: UserSession) -> UserSession) = error("read only")
    }

    /**
     * A dynamic proxy stands for AdvertisingSettings: getId answers device-1 and any other method
     * answers null.
     */
    private val advertisingSettings = Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(AdvertisingSettings::class.java)) { _, method, _ -> if (method.name == "getId") "device-1" else null
    } as AdvertisingSettings

    private fun call(vararg interceptors: Interceptor, userAgent: String? = null): RecordedRequest {
        // A response is queued first so the call completes; a given user agent is set on the
        // request itself, before any interceptor sees it.
        server.enqueue(MockResponse())
        // Interceptors run in the order given, so an earlier one changes the request that a later
        // one sees.
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        val request = Request.Builder().url(server.url("/day")).apply { userAgent?.let { header("User-Agent", it) } }
        client.newCall(request.build()).execute().close()
        return server.takeRequest()
    }

    @Test fun appHeadersSendTheStoredTokenOnlyWhenThereIsOne() {
        assertEquals("token-1", call(AppHeaders(sessionStore("token-1"))).getHeader("TH-Auth-Token"))
        assertNull(call(AppHeaders(sessionStore(""))).getHeader("TH-Auth-Token"))
    }

    @Test fun adHeadersNameTheAppAndDevice() {
        val request = call(AdHeaders(advertisingSettings, AppInfo(application), application))
        assertEquals("android", request.getHeader("TH-App-Platform"))
        assertEquals("4.19.2", request.getHeader("TH-App-Version"))
        assertEquals("en", request.getHeader("Accept-Language"))
        assertEquals("device-1", request.getHeader("TH-Device-ID"))
    }

    @Test fun userHeadersAddTheFluxModeUnlessTheCallGivesOne() {
        val headers = UserHeaders(object : FluxModeProvider { override fun current() = FluxMode.TimeSkip })
        assertEquals("timeskip", call(headers).getHeader("Th-Flux-Mode"))
        val given = Interceptor { it.proceed(it.request().newBuilder().header("Th-Flux-Mode", "timejump").build()) }
        // The given interceptor runs first and sets timejump, and UserHeaders is expected to keep
        // that header rather than write timeskip.
        assertEquals("timejump", call(given, headers).getHeader("Th-Flux-Mode"))
    }

    @Test fun userAgentIsAddedOnlyWhenMissingAndFailuresBecome418() {
        assertEquals("app-ua", call(UserAgentInterceptor("app-ua")).getHeader("User-Agent"))
        assertEquals("own-ua", call(UserAgentInterceptor("app-ua"), userAgent = "own-ua").getHeader("User-Agent"))
        // The second interceptor throws; the test expects UserAgentInterceptor, ahead of it, to
        // turn the IOException into a 418 response carrying the exception's message.
        val failing = OkHttpClient.Builder().addInterceptor(UserAgentInterceptor("app-ua"))
            .addInterceptor(Interceptor { throw IOException("offline") }).build()
        val response = failing.newCall(Request.Builder().url(server.url("/")).build()).execute()
        assertEquals(418, response.code)
        assertEquals("offline", response.message)
    }

    @Test fun baseUrlSettingSendsTheServicesToTheStandInServer() {
        // With the property unset, ApiEnvironment gives its default host; the property is set only
        // after this check.
        assertEquals("https://api.service.example/", ApiEnvironment(prefs()).apiBaseUrl())
        System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, server.url("/").toString())
        server.enqueue(MockResponse().setBody("""{"flag":true}"""))

        val okHttp = OkHttpClientFactory { application }
        val converter = JsonConverterFactory(UserHolderFactory.InstanceHolder.INSTANCE)
        val apiBuilder = ApiBuilderFactory(okHttp, converter)
        // The token goes into the application's own session store, so the AppHeaders built by the
        // factory are expected to send token-2.
        runBlocking { application.sessionStore.updateData { UserSession(authToken = "token-2", userId = 5) } }
        val adHeaders = AdHeadersFactory(AdvertisingSettingsImpl_Factory.create(), { application },
            AdvertisingIdStoreFactory { application })
        val service = TimehopServiceFactory(apiBuilder, AppHeadersFactory { application }, adHeaders,
            ApiEnvironmentFactory { prefs() }).get()

        assertEquals(mapOf("flag" to true), runBlocking { service.featureFlags() }.body())
        val request = server.takeRequest()
        assertEquals("/feature_flags", request.path)
        assertEquals("token-2", request.getHeader("TH-Auth-Token"))
        assertEquals("4.19.2", request.getHeader("TH-App-Version"))
        assertEquals("00000000-0000-0000-0000-000000000000", request.getHeader("TH-Device-ID"))
        // Only part of the user agent is checked: the version after a slash, followed by the start
        // of the Android part.
        assertTrue(request.getHeader("User-Agent")!!.contains("/4.19.2 (Android"))
    }

    @Test fun mediaDownloaderSavesTheBodyAndFailsOnAnErrorStatus() {
        val downloader = MediaDownloader(OkHttpClient(), application)
        server.enqueue(MockResponse().setBody("jpeg bytes"))
        assertEquals("jpeg bytes", downloader.download(server.url("/a.jpg").toString()).blockingGet().readText())
        server.enqueue(MockResponse().setResponseCode(404))
        val error = runCatching { downloader.download(server.url("/b.jpg").toString()).blockingGet() }.exceptionOrNull()
        // blockingGet may wrap the failure in a runtime exception, so the 404 is accepted as an
        // IOException either directly or as the cause.
        assertTrue(error?.cause is IOException || error is IOException)
    }

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private fun prefs() = application.getSharedPreferences("network-test", 0)
}
