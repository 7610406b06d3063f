/*
 * Handles one tap by membership level. At trial or above it navigates to subscription management;
 * otherwise it logs a profile paywall view and opens the paywall with the user-profile source.
 */
package app.profile;

import android.content.Context;

import app.injection.MembershipUtils;
import com.timehop.analytics.stats.PaywallStats;
import com.timehop.features.MembershipOption;
import com.timehop.paywall.PaywallActivity;
import com.timehop.settings.R;

public final class ManageOrUpgradeAction implements hg.a_2 {
    public final MembershipOption option;
    public final hg.l_2 onNavigate;
    public final Context context;

    public ManageOrUpgradeAction(MembershipOption option, hg.l_2 onNavigate, Context context) {
        this.option = option;
        this.onNavigate = onNavigate;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // option is captured at construction, so a later membership change is not seen by this
        // instance.
        boolean isTrialOrAbove = MembershipUtils.isTrialOrAbove(this.option);
        if (isTrialOrAbove) {
            this.onNavigate.invoke(R.id.to_manage_subscription);
        } else {
            // Logging runs before the launch, so the view is recorded even if the launch throws.
            PaywallStats.INSTANCE.logShownOnProfile();
            advertising.D_2 companion = PaywallActivity.companion;
            PaywallActivity.PaywallLauncher.launch(this.context, null, PaywallActivity.PaywallSource.UserProfile);
        }
        return Tf.B_2.a;
    }
}
