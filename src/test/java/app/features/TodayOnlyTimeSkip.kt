package app.features

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * A time skip that always shows today, so skipping, going back to today or resetting changes
 * nothing. The day screen's injector uses TimeSkipFeatureImpl.
 */
class TodayOnlyTimeSkip : ModuleStateSource {
    private val timer = MutableStateFlow<String?>(null)

    override fun observeState(): Flow<TimeSkipState> = flowOf(TimeSkipState())
    override fun skip(context: Context) = Unit
    override fun stop(context: Context) = Unit
    override fun getTimerState(): StateFlow<String?> = timer
    override fun isScheduled(): Boolean = true
    override fun skipBackward(context: Context) = Unit
    override fun reset() = Unit
}
