package app.features

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The time skip (TimeSkipFeatureImpl): which day is shown, and the moves between days. */
interface ModuleStateSource {
    fun observeState(): Flow<TimeSkipState>
    fun skip(context: Context)
    fun stop(context: Context)
    fun getTimerState(): StateFlow<String?>
    fun isScheduled(): Boolean
    fun skipBackward(context: Context)
    fun reset()
}
