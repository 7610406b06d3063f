package app.features

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.timehop.features.TimeSkipDay

/** The time skip (TimeSkipFeatureImpl): which day is shown, and the moves between days. */
interface ModuleStateSource {
    fun observeState(): Flow<TimeSkipState>
    fun skip(context: Context)
    fun stop(context: Context)
    fun getTimerState(): StateFlow<String?>
    fun isScheduled(): Boolean
    fun skipBackward(context: Context)
    fun reset()

    /** Moves to the day picked on the banner: yesterday and tomorrow from today, today back home. */
    fun select(context: Context, day: TimeSkipDay) = when (day) {
        TimeSkipDay.Yesterday -> skipBackward(context)
        TimeSkipDay.Today -> stop(context)
        TimeSkipDay.Tomorrow -> skip(context)
    }
}
