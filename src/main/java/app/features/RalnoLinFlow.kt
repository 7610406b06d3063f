package app.features

import flags.FlagStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the streak-pause flag is set in each snapshot, `false` when absent. */
class RalnoLinFlow(
    private val source: Flow<FlagStore>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Errors and cancellation from the source reach the collector unchanged; nothing here
        // catches or retries.
        source.collect(
            object : FlowCollector<FlagStore> {
                override suspend fun emit(value: FlagStore) {
                    collector.emit(value[EntitlementFlagsRepositoryImpl.STREAK_PAUSE] ?: false)
                }
            },
        )
    }
}
