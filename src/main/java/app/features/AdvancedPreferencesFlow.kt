package app.features

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the advanced-preferences flag is set in each snapshot, `false` when absent. */
class AdvancedPreferencesFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    // One value per snapshot, repeats included, and this emit suspends the source
                    // until downstream takes it.
                    collector.emit(value[EntitlementFlagsRepositoryImpl.ADVANCED_PREFERENCES] ?: false)
                }
            },
        )
    }
}
