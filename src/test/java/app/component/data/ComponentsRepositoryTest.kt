/*
 * Robolectric test of ComponentsRepository.loadDay against a MockWebServer. It checks the request
 * path, the sample-content header, the parsed components, and that an error status surfaces as an
 * exception. Real Retrofit services point at the mock server. A content-sources DataStore and a
 * preferences DataStore live in a fresh temp directory. The header's value therefore depends on
 * what the sources store holds when loadDay runs.
 */
package app.component.data

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutineScopeProvider
import app.featureprovider.FeatureProvider
import app.features.StreakStateStore
import com.timehop.api.DayService
import com.timehop.api.TimehopService
import com.timehop.component.Intro
import com.timehop.data.ContentSource
import com.timehop.data.Source
import com.timehop.session.UserStreakDataProviderImpl
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import modules.JsonConverterFactory
import modules.UserHolderFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ComponentsRepositoryTest {
    private val server = MockWebServer()
    private val dir: File = Files.createTempDirectory("day").toFile()
    /**
     * The file does not exist yet, so the store holds the serializer's default until the test
     * writes sources.
     */
    private val sources = DataStoreFactory.create(ContentSourcesSerializer) { File(dir, "cs.pb") }
    private val prefs = PreferenceDataStoreFactory.create { File(dir, "u.preferences_pb") }
    /**
     * Gson is built from JsonConverterFactory, so the body is decoded with the same converter the
     * repository's services use. For example, type intro yields an Intro.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(JsonConverterFactory(UserHolderFactory.InstanceHolder.INSTANCE).get()))
        .build()
    /**
     * One streak provider and one prefs store are shared by the repository and its
     * StreakStateStore.
     */
    private val streak = UserStreakDataProviderImpl(prefs)
    private val repository = ComponentsRepository(retrofit.create(DayService::class.java), streak,
        StreakStateStore(prefs, CoroutineScopeProvider(), retrofit.create(TimehopService::class.java), streak), sources,
        FeatureProvider(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("p", 0)))

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun loadsTheDayAndAsksForSamplesOnlyWithoutConnectedSources() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"type": "intro", "data": {"title": "T", "subtitle": "S"}}]"""))
        // loadDay suspends until the queued response arrives. takeRequest afterwards returns the
        // request the server already recorded.
        val day = repository.loadDay("20261215")
        val request = server.takeRequest()
        assertEquals("/day/20261215", request.path)
        // With no connected source in the store, the request asks for sample content.
        assertEquals("true", request.getHeader("Th-Sample-Content"))
        assertEquals("S", (day.single() as Intro).subtitle)

        // Marking one source connected flips the header on the next load, which shows loadDay
        // reads the sources store on each call.
        sources.updateData { listOf(ContentSource(name = Source.Timehop, connected = true)) }
        // Each loadDay consumes one queued response, so the second call needs its own.
        server.enqueue(MockResponse().setBody("[]"))
        repository.loadDay("20261215")
        assertEquals("false", server.takeRequest().getHeader("Th-Sample-Content"))
    }

    @Test
    fun failedDayThrows() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))
        // A 503 is not turned into an empty day: Retrofit's HttpException reaches the caller.
        assertTrue(runCatching { repository.loadDay("20261215") }.exceptionOrNull() is HttpException)
    }
}
