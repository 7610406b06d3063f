/*
 * Exercises ConnectionRepository against a MockWebServer. The repository is assembled from the
 * same factories the app graph uses, with a read-only preferences store feeding the feature flags.
 * Before each test the server starts and the base URL property points at it; after each test both
 * are undone. Responses are queued in the order the repository makes its calls, so each test's
 * enqueue sequence also fixes the expected requests: a connect call, then a refresh of the source
 * list.
 */
package content.sourcerepo

import android.app.Application
import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.test.core.app.ApplicationProvider
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider
import app.di.NetworkDefaults
import com.timehop.advertising.AdvertisingSettingsImpl_Factory
import com.timehop.data.FeatureFlags
import com.timehop.data.Source
import content.sourcerepo.ConnectionRepository.ConnectResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import modules.AdHeadersFactory
import modules.AppHeadersFactory
import modules.JsonConverterFactory
import modules.UserHolderFactory
import modules.OkHttpClientFactory
import modules.ConnectionRepositoryFactory
import modules.TimehopServiceFactory
import network.ApiBuilderFactory
import network.ApiEnvironmentFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AdvertisingIdStoreFactory

@RunWith(RobolectricTestRunner::class)
class ConnectionRepositoryTest {
    private val server = MockWebServer()
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Before fun start() {
        server.start()
        // This is set before any repository is built, so the services built from it address this
        // server.
        System.setProperty(NetworkDefaults.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After fun stop() {
        server.shutdown()
        // Clearing the property keeps later tests in the same process from addressing a server
        // that has shut down.
        System.clearProperty(NetworkDefaults.BASE_URL_PROPERTY)
    }

    /** Built as the app graph builds it, against the stand-in server, with the given flags stored. */
    private fun repository(flags: Preferences = emptyPreferences()): ConnectionRepository {
        val apiEnvironment = ApiEnvironmentFactory { application.getSharedPreferences("test", 0) }
        val apiBuilder = ApiBuilderFactory(OkHttpClientFactory { application },
            JsonConverterFactory(UserHolderFactory.InstanceHolder.INSTANCE))
        val adHeaders = AdHeadersFactory(AdvertisingSettingsImpl_Factory.create(), { application },
            AdvertisingIdStoreFactory { application })
        val service = TimehopServiceFactory(apiBuilder, AppHeadersFactory { application }, adHeaders, apiEnvironment)
        // Only reads are served; any write throws, so a test fails if the flag repository tries to
        // store something.
        val flagStore = object : DataStore<Preferences> {
            override val data = flowOf(flags)
            override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) = error("read only")
        }
        return ConnectionRepositoryFactory({ application }, service,
            { FeatureFlagRepository(service.get(), flagStore, CoroutineScopeProvider()) }, apiEnvironment).get()
    }

    @Test fun connectingPhotosRefreshesAndCachesTheSources() = runBlocking {
        // The empty 200 answers the connect call; the second body is the source list that the
        // repository fetches afterwards.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setBody("""[{"name":"camera_roll","display_name":"Photos","connected":true}]"""))
        val repository = repository()

        assertEquals(ConnectResult.Connected, repository.connectContentSource(Source.Photos, Bundle()))
        assertTrue(repository.hasConnected)
        // takeRequest returns requests in arrival order, so these two checks also require the
        // connect call to come before the refresh.
        assertEquals("/content_sources/camera_roll", server.takeRequest().path)
        assertEquals("/content_sources", server.takeRequest().path)
        assertTrue(repository.contentSources.first().single { it.name == Source.Photos }.connected)
    }

    @Test fun aRefusedConnectFailsWithoutRefreshing() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500).setBody("refused"))
        val repository = repository()

        val result = repository.connectContentSource(Source.Photos, Bundle())
        // The 500's body is expected to come back as the failure's error message.
        assertEquals("refused", (result as ConnectResult.ConnectFailure).error.message)
        assertFalse(repository.hasConnected)
        // Only the connect request reached the server, so a failed connect is not followed by a
        // refresh.
        assertEquals(1, server.requestCount)
    }

    @Test fun ambientGoogleRedirectsToTheAccountPageOnTheApiHost() = runBlocking {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setBody("""[{"name":"google","accounts":[{"account_id":42}]}]"""))
        // With the ambient Google flag stored, connect is expected to answer with a redirect built
        // from the API host and the google source's account_id: 42 gives /google_accounts/42.
        val repository = repository(preferencesOf(FeatureFlags.GOOGLE_AMBIENT_ENABLED_ANDROID.preferencesKey to true))

        val result = repository.connectContentSource(Source.Google, Bundle().apply { putString("code", "c-1") })
        assertEquals(ConnectResult.ConnectRedirect(server.url("/google_accounts/42").toString()), result)
        // A redirect does not count as a connection.
        assertFalse(repository.hasConnected)
    }
}
