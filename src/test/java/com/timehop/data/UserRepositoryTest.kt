/*
 * Tests UserRepository over a MockWebServer and DataStores kept in a temporary directory. It
 * covers reading the cached user, fetching when the cache is empty, and updating the
 * disable-watermark setting. The repository gets a Retrofit service, a proto DataStore for the
 * cached user, a preferences store it shares with AppFeatures, and an AdvertisingSettings proxy
 * that returns null. Responses are queued before each call because the server answers requests in
 * order.
 */
package com.timehop.data

import ads.AdvertisingSettings
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.component.data.CachedUserSerializer
import app.component.data.setDisableWatermarkCoroutine
import app.coroutines.CoroutineScopeProvider
import app.features.AppFeatures
import app.serialization.ConverterFactories
import com.timehop.api.TimehopService
import component.UserHolder
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val server = MockWebServer()
    /**
     * JUnit builds a new instance for each test, so each test gets its own temp directory and its
     * own DataStore files.
     */
    private val dir = Files.createTempDirectory("user").toFile()
    /**
     * Kept as a field so the test can read what AppFeatures wrote.
     */
    private val featureStore = PreferenceDataStoreFactory.create { File(dir, "f.preferences_pb") }
    private val repository = CoroutineScopeProvider().let { scope ->
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(ConverterFactories.standard)
            .build().create(TimehopService::class.java)
        // Every call on this proxy returns null.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdvertisingSettings::class.java)) { _, _, _ -> null }
            as AdvertisingSettings
        UserRepository(api, DataStoreFactory.create(CachedUserSerializer) { File(dir, "up.pb") },
            scope, UserHolder(), AppFeatures(featureStore, scope), settings)
    }

    @Test
    fun noCachedUserReadsAsNullAndIsFetched() = runBlocking {
        // The user is queued before the first read, because reading the empty cache is what asks
        // the server.
        server.enqueue(MockResponse().setBody("""{"user_id": 9, "first_name": "Ann"}"""))
        // With nothing cached, the flow's first value is null.
        assertNull(repository.user.first())
        // Each read of the stale cache asks for a refresh again, until the repository's collector
        // has started and the fetched user is stored.
        val fetched = withTimeout(10000) {
            var user = repository.user.first()
            while (user == null) {
                delay(100)
                user = repository.user.first()
            }
            user
        }

        assertEquals(9, fetched.userId)
        assertEquals("Ann", fetched.firstName)
        // The first request the server received was the user fetch.
        assertEquals("/users/me", server.takeRequest().path)
        server.shutdown()
    }

    @Test
    fun watermarkSettingIsStoredOnlyWhenTheServerAcceptsIt() = runBlocking {
        val watermarkKey = booleanPreferencesKey("disable_watermark")
        // Two responses in order: 200 for enabling the setting and 500 for disabling it.
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))

        assertTrue(repository.setDisableWatermarkCoroutine(true).isSuccessful)
        // The setting goes out form-encoded.
        assertEquals("disable_watermark=true", server.takeRequest().body.readUtf8())
        assertEquals(true, repository.userStore.data.first().data.preferences.disableWatermark)
        // The member feature store keeps it too.
        assertEquals(true, featureStore.data.first()[watermarkKey])

        // The 500 comes back as a response rather than an exception, so its code can be checked.
        val refused = repository.setDisableWatermarkCoroutine(false)
        assertFalse(refused.isSuccessful)
        assertEquals(500, refused.code())
        // Both stores still read true, since the refused call wrote false to neither.
        assertEquals(true, repository.userStore.data.first().data.preferences.disableWatermark)
        assertEquals(true, featureStore.data.first()[watermarkKey])
        server.shutdown()
    }
}
