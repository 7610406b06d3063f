package app.features

import flags.FlagStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the time-skip flag is set in each snapshot, `false` when absent. */
class TimeSkipFlow(
    private val source: Flow<FlagStore>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every call to collect collects the source again, in the caller's coroutine, with no
        // sharing between collectors.
        source.collect(
            object : FlowCollector<FlagStore> {
                override suspend fun emit(value: FlagStore) {
                    collector.emit(value[EntitlementFlagsRepositoryImpl.TIME_SKIP] ?: false)
                }
            },
        )
    }
}
