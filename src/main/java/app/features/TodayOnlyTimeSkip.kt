package app.features

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The day screen's time skip while no time-skip module is in the build: the day shown is always
 * today, so going back to today, starting or resetting changes nothing.
 */
class TodayOnlyTimeSkip : ModuleStateSource {
    private val events = MutableSharedFlow<Any>()

    override fun observeState(): Flow<TimeSkipState> = flowOf(TimeSkipState())
    override fun start(context: Context) = Unit
    override fun stop(context: Context) = Unit
    override fun events(): SharedFlow<*> = events
    override fun isInstalled(): Boolean = false
    override fun install(context: Context) = Unit
    override fun reset() = Unit
}
