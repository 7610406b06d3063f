package app.features

import flags.FlagStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the ad-free flag is set in each snapshot, `false` when absent. */
class AdFreeFlow(
    private val source: Flow<FlagStore>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            object : FlowCollector<FlagStore> {
                override suspend fun emit(value: FlagStore) {
                    // Equal snapshots are not filtered, so the same Boolean may be emitted twice
                    // in a row.
                    collector.emit(value[EntitlementFlagsRepositoryImpl.AD_FREE] ?: false)
                }
            },
        )
    }
}
