/*
 * Tests StreakStateStore.pause and unpause against a MockWebServer. A successful pause stores the
 * server's paused state, days-since-paused count and streak count. A failed resume throws and
 * leaves the pause in place. The store and the streak provider share one preferences DataStore, so
 * the streak count written by the pause shows up in streak.streakCounterFlow.
 */
package app.features

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.coroutines.CoroutineScopeProvider
import com.timehop.api.TimehopService
import com.timehop.features.StreakState
import com.timehop.session.UserStreakDataProviderImpl
import app.serialization.ConverterFactories
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class StreakStateStoreTest {
    private val server = MockWebServer()
    private val dir: File = Files.createTempDirectory("streak").toFile()
    private val dataStore = PreferenceDataStoreFactory.create { File(dir, "user_utils.preferences_pb") }
    private val service = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(ConverterFactories.standard)
        .build().create(TimehopService::class.java)
    private val streak = UserStreakDataProviderImpl(dataStore)
    private val store = StreakStateStore(dataStore, CoroutineScopeProvider(), service, streak)

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pauseStoresTheServersStateAndCount() = runBlocking {
        // The body carries count 7 and days_since_paused 2. The asserts below expect Paused, a
        // paused counter of 2 and a streak of 7.
        server.enqueue(MockResponse().setBody(
            """{"text":"paused","count":7,"is_paused":true,"days_since_paused":2}"""))

        store.pause()

        // pause sends exactly one request, to the streak pause path.
        assertEquals("/users/me/streak/pause", server.takeRequest().path)
        assertEquals(StreakState.Paused, store.streakStateFlow().first())
        // 2L because the paused counter is a Long taken from days_since_paused, while the streak
        // count 7 is an Int.
        assertEquals(2L, store.pausedCounter())
        assertEquals(7, streak.streakCounterFlow.first())
    }

    @Test
    fun failedResumeThrowsAndKeepsThePause() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"text":"paused","count":7,"is_paused":true,"days_since_paused":2}"""))
        store.pause()
        // The resume attempt gets a 500.
        server.enqueue(MockResponse().setResponseCode(500))

        // runCatching keeps the exception, so the test can check both its type and the stored
        // state afterwards.
        val failure = runCatching { store.unpause() }.exceptionOrNull()

        assertTrue(failure is HttpException)
        // A failed resume leaves the stored state alone, so observePause still emits Paused.
        assertEquals(StreakState.Paused, store.observePause().first())
    }
}
