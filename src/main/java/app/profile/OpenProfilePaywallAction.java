/*
 * On each invoke, launches the paywall from the user-profile source with the stored context and
 * logs no stats event first.
 */
package app.profile;

import android.content.Context;

import com.timehop.paywall.PaywallActivity;

public final class OpenProfilePaywallAction implements hg.a_2 {
    public final Context context;

    public OpenProfilePaywallAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        advertising.D_2 companion = PaywallActivity.companion;
        PaywallActivity.PaywallSource paywallSource = PaywallActivity.PaywallSource.UserProfile;
        // null goes in the slot where RemoveAdsPaywallAction passes an EntitlementIconData.
        PaywallActivity.PaywallLauncher.launch(this.context, null, paywallSource);
        return Tf.B_2.a;
    }
}
