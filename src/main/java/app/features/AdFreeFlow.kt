package app.features

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the ad-free flag is set in each snapshot, `false` when absent. */
class AdFreeFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    // Equal snapshots are not filtered, so the same Boolean may be emitted twice
                    // in a row.
                    collector.emit(value[EntitlementFlagsRepositoryImpl.AD_FREE] ?: false)
                }
            },
        )
    }
}
