package app.outro;

import android.content.Context;

import app.features.TimeSkipState;

import com.timehop.analytics.Mixpanel;
import com.timehop.analytics.stats.TimeSkipStats;
import com.timehop.application.HapticVibrationProvider;
import com.timehop.features.TimeSkipDay;

import hg.a_2;

import Tf.B_2;
import Tf.k;

public final class TimeSkipAction implements a_2 {
    public final Context context;
    public final TimeSkipState state;
    public final a_2 action;

    public TimeSkipAction(Context context, TimeSkipState state, a_2 action) {
        this.context = context;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // state.day is read before action runs, so both logs reflect the value at invocation.
        HapticVibrationProvider.vibrate(context, HapticVibrationProvider.VibrationType.Short);

        Mixpanel mixpanel = Mixpanel.INSTANCE;
        k sourcePair = new k("source", "streak");
        TimeSkipState state1 = state;
        TimeSkipDay currentDay = state1.day;
        TimeSkipDay tomorrow = TimeSkipDay.Tomorrow;
        // logs the day being skipped to
        String dayName = (currentDay == tomorrow ? TimeSkipDay.Yesterday : tomorrow).name();
        mixpanel.log("Timeskip", sourcePair, new k("day", dayName));

        // Uses the same test as the day name: Tomorrow logs a backward streak, any other day a
        // forward one.
        if (state1.day == tomorrow) {
            TimeSkipStats.INSTANCE.logTimeSkipBackwardStreak();
        } else {
            TimeSkipStats.INSTANCE.logTimeSkipForwardStreak();
        }
        action.invoke();
        return B_2.a;
    }
}
