package app.features

import flags.FlagStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the advanced-preferences flag is set in each snapshot, `false` when absent. */
class AdvancedPreferencesFlow(
    private val source: Flow<FlagStore>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            object : FlowCollector<FlagStore> {
                override suspend fun emit(value: FlagStore) {
                    // One value per snapshot, repeats included, and this emit suspends the source
                    // until downstream takes it.
                    collector.emit(value[EntitlementFlagsRepositoryImpl.ADVANCED_PREFERENCES] ?: false)
                }
            },
        )
    }
}
