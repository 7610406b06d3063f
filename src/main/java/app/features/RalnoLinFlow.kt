package app.features

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the streak-pause flag is set in each snapshot, `false` when absent. */
class RalnoLinFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Errors and cancellation from the source reach the collector unchanged; nothing here
        // catches or retries.
        source.collect(
            object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    collector.emit(value[EntitlementFlagsRepositoryImpl.STREAK_PAUSE] ?: false)
                }
            },
        )
    }
}
