package com.timehop.data

import ads.AdvertisingSettings
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.component.data.CachedUserSerializer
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    @Test
    fun noCachedUserReadsAsNullAndIsFetched() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"user_id": 9, "first_name": "Ann"}"""))
        val dir = Files.createTempDirectory("user").toFile()
        val scope = CoroutineScopeProvider()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(ConverterFactories.standard)
            .build().create(TimehopService::class.java)
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdvertisingSettings::class.java)) { _, _, _ -> null }
            as AdvertisingSettings
        val features = AppFeatures(PreferenceDataStoreFactory.create { File(dir, "f.preferences_pb") }, scope)
        val repository = UserRepository(api, DataStoreFactory.create(CachedUserSerializer) { File(dir, "up.pb") },
            scope, UserHolder(), features, settings)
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
        assertEquals("/users/me", server.takeRequest().path)
        server.shutdown()
    }
}
