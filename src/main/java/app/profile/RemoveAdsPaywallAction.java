/*
 * On each invoke, logs a remove-ads settings paywall view, then launches the paywall with the
 * NoAds icon and the RemoveAds source.
 */
package app.profile;

import android.content.Context;

import com.timehop.analytics.stats.PaywallStats;
import com.timehop.paywall.EntitlementIconData;
import com.timehop.paywall.PaywallActivity;

public final class RemoveAdsPaywallAction implements hg.a_2 {
    public final Context context;

    public RemoveAdsPaywallAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Logging comes before the launch, so every tap is counted once even if the paywall fails
        // to open.
        PaywallStats.INSTANCE.logShownOnRemoveAdsSettings();
        advertising.D_2 companion = PaywallActivity.companion;
        EntitlementIconData entitlementIconData = EntitlementIconData.NoAds;
        PaywallActivity.PaywallSource paywallSource = PaywallActivity.PaywallSource.RemoveAds;
        PaywallActivity.PaywallLauncher.launch(this.context, entitlementIconData, paywallSource);
        return Tf.B_2.a;
    }
}
