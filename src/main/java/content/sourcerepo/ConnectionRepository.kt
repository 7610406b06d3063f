package content.sourcerepo

import android.content.Context
import androidx.datastore.core.DataStore
import app.component.data.FeatureFlagRepository
import com.timehop.api.TimehopService
import com.timehop.data.ContentSource
import kotlinx.coroutines.flow.Flow
import network.ApiEnvironment

/**
 * The user's content sources (the accounts memories come from): the cached list, and connecting
 * them on the server. The connect and disconnect calls are the extension functions of this
 * package.
 */
class ConnectionRepository(
    private val contentSourcesStore: DataStore<List<ContentSource>>,
    internal val timehopService: TimehopService,
    internal val configManager: FeatureFlagRepository,
    internal val context: Context,
    internal val urlProvider: ApiEnvironment,
) {
    /** Set once a source has been connected through this repository. */
    var hasConnected = false

    /** Set once the day's hidden memories have been unhidden from settings. */
    var memoriesUnhidden = false

    /** The cached list; fetchContentSources refreshes it. */
    val contentSources: Flow<List<ContentSource>> = contentSourcesStore.data

    /**
     * Loads the list from the server and caches it; without a response body the cached list is
     * kept.
     */
    suspend fun fetchContentSources(): List<ContentSource> =
        contentSourcesStore.updateData { cached -> timehopService.contentSources().body() ?: cached }

    sealed class ConnectResult {
        object Connected : ConnectResult()

        /** The connection goes on in a browser tab at url. */
        data class ConnectRedirect(val url: String) : ConnectResult()

        data class ConnectFailure(val error: Exception) : ConnectResult()
    }
}
