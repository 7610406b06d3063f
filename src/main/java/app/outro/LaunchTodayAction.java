package app.outro;

import android.content.Context;

import com.timehop.component.OutroCard;

import hg.a_2;

import Tf.B_2;

public final class LaunchTodayAction implements a_2 {
    public final Context context;
    public final OutroCard outroCard;

    public LaunchTodayAction(Context context, OutroCard outroCard) {
        this.outroCard = outroCard;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Uses the context captured at construction, not one supplied at invocation time.
        this.outroCard.launchToday(this.context);
        return B_2.a;
    }
}
