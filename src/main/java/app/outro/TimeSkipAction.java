/*
 * Handles a time-skip tap from the streak: it vibrates briefly, logs a "Timeskip" Mixpanel event
 * with source and day, records a forward or backward streak stat in TimeSkipStats, and finally
 * runs the supplied action. The action runs last, after the day has been read twice, so any change
 * it makes to the state is not reflected in the log or the stats.
 */
package app.outro;

import android.content.Context;

import app.features.TimeSkipState;

import com.timehop.analytics.Mixpanel;
import com.timehop.analytics.stats.TimeSkipStats;
import com.timehop.application.HapticVibrationProvider;
import com.timehop.features.TimeSkipDay;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.Pair;

public final class TimeSkipAction implements Function0<Unit> {
    public final Context context;
    public final TimeSkipState state;
    public final Function0<Unit> action;

    public TimeSkipAction(Context context, TimeSkipState state, Function0<Unit> action) {
        this.context = context;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        HapticVibrationProvider.INSTANCE.vibrate(context, HapticVibrationProvider.VibrationType.Short);

        Mixpanel mixpanel = Mixpanel.INSTANCE;
        Pair<String, String> sourcePair = new Pair<>("source", "streak");
        TimeSkipDay currentDay = state.getDay();
        TimeSkipDay tomorrow = TimeSkipDay.Tomorrow;
        // logs the day being skipped to
        String dayName = (currentDay == tomorrow ? TimeSkipDay.Yesterday : tomorrow).name();
        mixpanel.log("Timeskip", sourcePair, new Pair<>("day", dayName));

        // The day is read again here: Tomorrow counts as a backward streak, and every other day
        // counts as forward.
        if (state.getDay() == tomorrow) {
            TimeSkipStats.INSTANCE.logTimeSkipBackwardStreak();
        } else {
            TimeSkipStats.INSTANCE.logTimeSkipForwardStreak();
        }
        action.invoke();
        return Unit.INSTANCE;
    }
}
