package app.outro;

import android.content.Context;

import com.timehop.analytics.Mixpanel;
import com.timehop.application.HapticVibrationProvider;
import com.timehop.component.OutroCard;

import hg.a_2;

import Tf.B_2;
import Tf.k;

public final class RewindStreakAction implements a_2 {
    public final Context context;
    public final OutroCard outroCard;

    public RewindStreakAction(Context context, OutroCard outroCard) {
        this.context = context;
        this.outroCard = outroCard;
    }

    @Override
    public final Object invoke() {
        // Logging and vibration happen before launchToday, so both have already occurred if
        // launching throws.
        Mixpanel.INSTANCE.log("Dayloop - Rewind",
                new k("source", "streak")
        );
        HapticVibrationProvider.vibrate(context, HapticVibrationProvider.VibrationType.Short);
        outroCard.launchToday(context);
        return B_2.a;
    }
}
