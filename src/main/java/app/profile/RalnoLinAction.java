/*
 * Reads both states at tap time rather than at construction, so each invoke reflects the current
 * membership and pause values. Navigation goes through onNavigate, and the paywall is launched
 * straight from the stored context.
 */
package app.profile;

import android.content.Context;

import app.injection.MembershipUtils;
import com.timehop.features.MembershipOption;
import com.timehop.paywall.EntitlementIconData;
import com.timehop.paywall.PaywallActivity;
import com.timehop.settings.R;

/**
 * Opens streak pause only for members at trial or above whose pauseState is true. Everyone else
 * gets the paywall with the RalnoLin icon and source.
 */
public final class RalnoLinAction implements hg.a_2 {
    public final hg.l_2 onNavigate;
    public final Context context;
    /**
     * getValue is cast to MembershipOption, so the state must hold one or null, or the cast
     * throws.
     */
    public final b0.n0_2 subscriptionState;
    /**
     * Read only when membership qualifies; it must then hold a non-null Boolean, or unboxing
     * throws.
     */
    public final b0.n0_2 pauseState;

    public RalnoLinAction(hg.l_2 onNavigate, Context context, b0.n0_2 subscriptionState, b0.n0_2 pauseState) {
        this.onNavigate = onNavigate;
        this.context = context;
        this.subscriptionState = subscriptionState;
        this.pauseState = pauseState;
    }

    @Override
    public final Object invoke() {
        boolean canPause;
        MembershipOption value = (MembershipOption) this.subscriptionState.getValue();
        // The null check short-circuits, so isTrialOrAbove never receives null and pauseState is
        // not read for non-members.
        if (value == null || !MembershipUtils.isTrialOrAbove(value)) {
            canPause = false;
        } else {
            canPause = ((Boolean) this.pauseState.getValue()).booleanValue();
        }
        if (canPause) {
            this.onNavigate.invoke(R.id.to_streak_pause);
        } else {
            advertising.D_2 companion = PaywallActivity.companion;
            PaywallActivity.PaywallLauncher.launch(this.context, EntitlementIconData.RalnoLin, PaywallActivity.PaywallSource.RalnoLin);
        }
        return Tf.B_2.a;
    }
}
