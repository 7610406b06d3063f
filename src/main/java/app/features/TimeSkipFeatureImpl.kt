/*
 * Keeps a stored choice of which day to show (yesterday, today or tomorrow) and exposes it as a
 * state flow, with the matching days of the month and a countdown to 20:00 today. The choice is
 * stored as an enum ordinal in a preferences DataStore. DayIndexFlow and DayStateFlow turn each
 * preferences snapshot into an index and then into a TimeSkipState. skip and skipBackward move one
 * step away from Today and pass the target date to DayManager. Moving back the other way calls
 * stop. Each change writes the store and starts a watcher that refreshes the widgets once the
 * observed state reaches the new day.
 */
package app.features

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.component.data.formatDate
import app.component.data.getDayStartDate
import app.component.data.monthFormatter
import androidx.glance.appwidget.updateAll
import app.coroutines.CoroutineScopeProvider
import com.timehop.features.TimeSkipDay
import com.timehop.session.DayManager
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import widget.TimehopWidget

class TimeSkipFeatureImpl(
    private val preferencesDataStore: DataStore<Preferences>,
    private val dayManager: DayManager,
    private val scopeProvider: CoroutineScopeProvider
) : ModuleStateSource {

    /**
     * Watcher started by switchDay. Only one is kept in this field, and starting a new one cancels
     * the previous.
     */
    private var job: Job? = null

    companion object {
        /**
         * Holds TimeSkipDay.ordinal. An absent key is read as Today both in loadTimeSkipDay and in
         * DayIndexEmitter.
         */
        private val DAY_SHOWED_KEY = intPreferencesKey("day_showed")

        // Today at 20:00:00.
        private fun getCutoffTime(): Date {
            return Calendar.getInstance().run {
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                time
            }
        }
    }

    /**
     * Lazy, so the chain starts on first use by observeState() or switchDay, and Eagerly then
     * keeps it collecting the store. Until the first snapshot arrives, the value is Today with
     * zeros for the day-of-month fields. The delay holds each new state back by 500 ms.
     */
    private val observeState by lazy {
        DayStateFlow(DayIndexFlow(preferencesDataStore.data))
            .onEach {
                delay(500)
            }.stateIn(scopeProvider.stateScope(), SharingStarted.Eagerly, TimeSkipState(TimeSkipDay.Today, 0, 0, 0))
    }

    // Every 100 ms emits the time left until the cutoff, or null once it has passed.
    private val timerTickerState = flow {
        while (true) {
            val now = Calendar.getInstance().time
            emit(
                if (now.before(getCutoffTime())) {
                    val timeNow = Calendar.getInstance()
                    // Example: at 18:30:15 the remainder is 5,385,000 ms, which gives seconds 45,
                    // minutes 29 and hours 1. Leftover milliseconds are dropped by integer
                    // division.
                    val time = (getCutoffTime().time - timeNow.timeInMillis).toInt()
                    val seconds = (time / 1000) % 60
                    val minutes = (time / (1000 * 60)) % 60
                    val hours = (time / (1000 * 60 * 60))

                    // The parts are written into today's calendar so that monthFormatter renders
                    // them as a time of day.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, hours)
                    calendar.set(Calendar.MINUTE, minutes)
                    calendar.set(Calendar.SECOND, seconds)
                    monthFormatter.value.format(calendar.time)
                } else {
                    null
                }
            )
            // A tick that formats to the same string as the previous one is not emitted again by
            // the StateFlow. This flow starts as soon as the object is built.
            delay(100)
        }
    }.stateIn(scopeProvider.stateScope(), SharingStarted.Eagerly, null)

    override fun observeState(): Flow<TimeSkipState> {
        return observeState
    }

    override fun getTimerState(): StateFlow<String?> {
        return timerTickerState
    }

    override fun reset() {
        // Clears the day override in DayManager. The store write is only launched and can finish
        // after this returns.
        dayManager.setDay(null)
        scopeProvider.mainScope().launch { writeDayState(TimeSkipDay.Today) }
    }

    override fun skipBackward(context: Context) {
        // Blocks the calling thread until the store's current value has been read.
        val day = loadTimeSkipDay()

        when(day){
            TimeSkipDay.Yesterday -> Unit
            TimeSkipDay.Today -> {
                // DayManager gets the start of today minus one calendar day, formatted by
                // formatDate.
                dayManager.setDay(formatDate(Calendar.getInstance().apply { time = getDayStartDate(); add(Calendar.DAY_OF_YEAR, -1) }.time))
                switchDay(TimeSkipDay.Yesterday, ActionCallback(context))
            }
            // From Tomorrow, going back returns to Today rather than to Yesterday.
            TimeSkipDay.Tomorrow -> stop(context)
        }
    }

    private fun switchDay(day: TimeSkipDay, action: suspend () -> Unit) {
        scopeProvider.mainScope().launch {
            writeDayState(day)
        }

        // Cancelling here means only the latest switch triggers its action.
        job?.cancel()
        job = null
        job = scopeProvider.switchScope().launch {
            // observeState never completes, so the watcher ends only by cancelling itself once a
            // state with the target day arrives. If the current state already has that day, the
            // action runs on the first value.
            observeState.collect {
                if (day == it.day) {
                    action()
                    job?.cancel()
                    job = null
                }
            }
        }
    }

    private suspend fun writeDayState(timeSkipDay: TimeSkipDay) {
        preferencesDataStore.edit {
            it[DAY_SHOWED_KEY] = timeSkipDay.ordinal
        }
    }

    /**
     * Refreshes every placed TimehopWidget so it redraws for the new day.
     */
    private class ActionCallback(private val context: Context) : suspend () -> Unit {
        override suspend fun invoke() {
            TimehopWidget().updateAll(context)
        }
    }

    private fun loadTimeSkipDay() : TimeSkipDay = runBlocking {
        val preferences = preferencesDataStore.data.first()
        val index = preferences[DAY_SHOWED_KEY] ?: TimeSkipDay.Today.ordinal

        // The stored value is used directly as an index into TimeSkipDay.entries.
        TimeSkipDay.entries[index]
    }

    override fun isScheduled(): Boolean {
        // True only while no skip is in effect.
        return loadTimeSkipDay() == TimeSkipDay.Today
    }

    override fun skip(context: Context) {
        val day = loadTimeSkipDay()

        when(day){
            TimeSkipDay.Yesterday -> stop(context)
            TimeSkipDay.Today -> {
                dayManager.setDay(formatDate(Calendar.getInstance().apply { time = getDayStartDate(); add(Calendar.DAY_OF_YEAR, +1) }.time))
                switchDay(TimeSkipDay.Tomorrow, ActionCallback(context))
            }
            TimeSkipDay.Tomorrow -> Unit
        }
    }

    override fun stop(context: Context) {
        // reset clears the DayManager override and writes Today. switchDay then writes Today again
        // and refreshes the widgets once the state shows Today.
        reset()
        switchDay(TimeSkipDay.Today, ActionCallback(context))
    }

    private class DayIndexFlow(
        private val source: Flow<Preferences>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(DayIndexEmitter(collector))
        }
    }

    private class DayIndexEmitter(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val index = value[DAY_SHOWED_KEY]
                ?: TimeSkipDay.Today.ordinal
            downstream.emit(index)
        }
    }

    private class DayStateFlow(
        private val source: DayIndexFlow
    ) : Flow<TimeSkipState> {
        override suspend fun collect(collector: FlowCollector<TimeSkipState>) {
            source.collect(DayStateEmitter(collector))
        }
    }

    private class DayStateEmitter(
        private val downstream: FlowCollector<TimeSkipState>
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val day = TimeSkipDay.entries[value]

            // Each day of the month comes from a fresh Calendar, so month ends roll over. On 31
            // January tomorrowDay is 1, and on 1 March yesterdayDay is 28 or 29.
            val todayDay = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 0)
            }.get(Calendar.DAY_OF_MONTH)

            val tomorrowDay = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, +1)
            }.get(Calendar.DAY_OF_MONTH)

            val yesterdayDay = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -1)
            }.get(Calendar.DAY_OF_MONTH)

            downstream.emit(
                TimeSkipState(
                    day = day,
                    todayDay = todayDay,
                    tomorrowDay = tomorrowDay,
                    yesterdayDay = yesterdayDay
                )
            )
        }
    }
}
