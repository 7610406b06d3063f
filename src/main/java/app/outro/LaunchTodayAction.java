/*
 * Calls launchToday on the stored OutroCard with the stored Context whenever invoked, and returns
 * Unit.INSTANCE.
 */
package app.outro;

import android.content.Context;

import com.timehop.component.OutroCard;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LaunchTodayAction implements Function0<Unit> {
    public final Context context;
    public final OutroCard outroCard;

    public LaunchTodayAction(Context context, OutroCard outroCard) {
        this.outroCard = outroCard;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // No analytics or haptics run here, unlike RewindStreakAction, which makes the same launch
        // call after logging and vibrating.
        this.outroCard.launchToday(this.context);
        return Unit.INSTANCE;
    }
}
