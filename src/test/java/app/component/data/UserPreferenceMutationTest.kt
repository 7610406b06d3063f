package app.component.data

import ads.AdvertisingSettings
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.coroutines.CoroutineScopeProvider
import app.features.AppFeatures
import app.serialization.ConverterFactories
import com.timehop.api.TimehopService
import com.timehop.data.UserRepository
import component.UserHolder
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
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

@RunWith(RobolectricTestRunner::class)
class UserPreferenceMutationTest {
    private val watermarkKey = booleanPreferencesKey("disable_watermark")

    @Test
    fun watermarkSettingIsStoredOnlyWhenTheServerAcceptsIt() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val dir = Files.createTempDirectory("prefs").toFile()
        val scope = CoroutineScopeProvider()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(ConverterFactories.standard)
            .build().create(TimehopService::class.java)
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdvertisingSettings::class.java)) { _, _, _ -> null }
            as AdvertisingSettings
        val featureStore = PreferenceDataStoreFactory.create { File(dir, "f.preferences_pb") }
        val repository = UserRepository(api, DataStoreFactory.create(CachedUserSerializer) { File(dir, "u.pb") },
            scope, UserHolder(), AppFeatures(featureStore, scope), settings)

        assertTrue(repository.setDisableWatermarkCoroutine(true).isSuccessful)
        assertEquals("disable_watermark=true", server.takeRequest().body.readUtf8())
        assertEquals(true, repository.userStore.data.first().data.preferences.disableWatermark)
        // The member feature store keeps it too.
        assertEquals(true, featureStore.data.first()[watermarkKey])

        val refused = repository.setDisableWatermarkCoroutine(false)
        assertFalse(refused.isSuccessful)
        assertEquals(500, refused.code())
        assertEquals(true, repository.userStore.data.first().data.preferences.disableWatermark)
        assertEquals(true, featureStore.data.first()[watermarkKey])
        server.shutdown()
    }
}
