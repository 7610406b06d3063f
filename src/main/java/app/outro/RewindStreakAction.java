/*
 * Handles a rewind from the streak: on invoke it logs a "Dayloop - Rewind" Mixpanel event tagged
 * source=streak, fires a short haptic vibration, then calls launchToday on the stored OutroCard
 * with the stored Context.
 */
package app.outro;

import android.content.Context;

import com.timehop.analytics.Mixpanel;
import com.timehop.application.HapticVibrationProvider;
import com.timehop.component.OutroCard;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.Pair;

public final class RewindStreakAction implements Function0<Unit> {
    public final Context context;
    public final OutroCard outroCard;

    public RewindStreakAction(Context context, OutroCard outroCard) {
        this.context = context;
        this.outroCard = outroCard;
    }

    @Override
    public final Unit invoke() {
        Mixpanel.INSTANCE.log("Dayloop - Rewind",
                new Pair<>("source", "streak")
        );
        // The log and the vibration happen before launchToday, so they still run if the launch
        // throws, and the launch is skipped if either of them throws.
        HapticVibrationProvider.INSTANCE.vibrate(context, HapticVibrationProvider.VibrationType.Short);
        outroCard.launchToday(context);
        return Unit.INSTANCE;
    }
}
