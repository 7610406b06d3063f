/*
 * Tests that FeatureFlagRepository.refresh fetches flags, keeps the Android ones in a preferences
 * DataStore, and that isEnabled reads them back. When a flag is absent or nothing was stored,
 * isEnabled falls back to the caller's default. The service is a delegating object whose only
 * working method is featureFlags. It returns whatever the remote field holds at call time. refresh
 * returns a Job that each test joins before reading.
 */
package app.component.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.coroutines.CoroutineScopeProvider
import com.timehop.api.TimehopService
import com.timehop.data.FeatureFlags
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class FeatureFlagRepositoryTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * Read on every featureFlags call, so reassigning it between refreshes changes the next
     * answer.
     */
    private var remote: Response<Map<String, Boolean>> = Response.success(emptyMap())

    /**
     * Any TimehopService method other than featureFlags throws UnsupportedOperationException
     * naming the method, so an unexpected call fails the test.
     */
    private val unused = Proxy.newProxyInstance(
        TimehopService::class.java.classLoader, arrayOf(TimehopService::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as TimehopService

    private val service = object : TimehopService by unused {
        override suspend fun featureFlags() = remote
    }

    private val repository = FeatureFlagRepository(
        service,
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            // newFile creates a unique file and it is deleted at once, so the store gets a path
            // that does not exist yet and starts empty.
            folder.newFile("flags.preferences_pb").also { it.delete() }
        },
        CoroutineScopeProvider(),
    )

    @Test
    fun fetchedAndroidFlagsAreStoredAndReadBack() = runBlocking {
        // Before any refresh nothing is stored, so the default passed in, true, comes back.
        assertEquals(true, repository.isEnabled(FeatureFlags.GOOGLE_ADS, true))

        remote = Response.success(mapOf(
            "google_ads_enabled_android" to true,
            "native_share_enabled_android" to false,
            "google_ads_enabled_ios" to false,
        ))
        repository.refresh().join()

        // Passing false as the default shows that the true came from the stored flag.
        assertEquals(true, repository.isEnabled(FeatureFlags.GOOGLE_ADS, false))
        assertEquals(false, repository.isEnabled(FeatureFlags.NATIVE_SHARE, true))
        // A flag the server did not send keeps the caller's default.
        assertEquals(true, repository.isEnabled(FeatureFlags.WIDGET_ENABLED, true))
    }

    @Test
    fun aFailedFetchKeepsTheStoredFlags() = runBlocking {
        remote = Response.success(mapOf("google_ads_enabled_android" to true))
        repository.refresh().join()

        // The second refresh gets a 500. The assertion below shows that the flag written by the
        // first refresh stays in place.
        remote = Response.error(500, "".toResponseBody())
        repository.refresh().join()

        assertEquals(true, repository.isEnabled(FeatureFlags.GOOGLE_ADS, false))
    }
}
