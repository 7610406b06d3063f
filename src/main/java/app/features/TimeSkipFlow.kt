package app.features

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the time-skip flag is set in each snapshot, `false` when absent. */
class TimeSkipFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every call to collect collects the source again, in the caller's coroutine, with no
        // sharing between collectors.
        source.collect(
            object : FlowCollector<Preferences> {
                override suspend fun emit(value: Preferences) {
                    collector.emit(value[EntitlementFlagsRepositoryImpl.TIME_SKIP] ?: false)
                }
            },
        )
    }
}
