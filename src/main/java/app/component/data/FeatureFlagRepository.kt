package app.component.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines.CoroutineScopeProvider
import com.timehop.api.TimehopService
import com.timehop.data.FeatureFlags
import com.timehop.data.RefreshFeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Remote feature flags, kept in the session DataStore under each flag's preferences key.
 */
class FeatureFlagRepository(
    val timehopService: TimehopService,
    val session: DataStore<Preferences>,
    private val scopeProvider: CoroutineScopeProvider,
) {
    /**
     * Blocks until DataStore delivers its snapshot; a flag never stored gives [default].
     */
    fun isEnabled(flag: FeatureFlags, default: Boolean): Boolean =
        runBlocking { session.data.first() }[flag.preferencesKey] ?: default

    /**
     * Fetches the remote flags in the app scope and stores them; on failure the stored flags stay.
     */
    fun refresh(): Job = scopeProvider.appScope().launch { RefreshFeatureFlags(this@FeatureFlagRepository)() }
}
