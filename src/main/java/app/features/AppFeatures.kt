/*
 * Keeps two boolean flags in a preferences DataStore and derives from them, in the app scope,
 * whether the watermark is hidden. Callers can then read that answer synchronously.
 */
package app.features

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.coroutines.CoroutineScopeProvider
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Member features the user has switched on, kept in the user-utils DataStore. Features are on
 * until a reset turns them off.
 */
class AppFeatures(
    private val dataStore: DataStore<Preferences>,
    private val scopeProvider: CoroutineScopeProvider,
) {
    /**
     * The watermark is hidden only while features are enabled (a missing flag counts as on) and
     * disable_watermark is true. A fresh store gives true && false = false. Until DataStore's
     * first read arrives, the value is the initial false.
     */
    private val hidesWatermarkState: StateFlow<Boolean> = dataStore.data
        .map { (it[ENABLED] ?: true) && (it[DISABLE_WATERMARK] ?: false) }
        .stateIn(scopeProvider.appScope(), SharingStarted.Eagerly, false)

    fun hidesWatermark(): Boolean = hidesWatermarkState.value

    suspend fun setDisableWatermark(disable: Boolean) {
        dataStore.edit { it[DISABLE_WATERMARK] = disable }
    }

    fun setEnabled(enabled: Boolean) {
        // Runs fire-and-forget in the app scope, so the new value can reach hidesWatermark only
        // after this returns.
        scopeProvider.appScope().launch { dataStore.edit { it[ENABLED] = enabled } }
    }

    companion object {
        private val ENABLED = booleanPreferencesKey("app_features_enabled")
        private val DISABLE_WATERMARK = booleanPreferencesKey("disable_watermark")
    }
}
