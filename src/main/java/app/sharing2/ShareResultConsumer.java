/*
 * Rx consumer that takes a file-and-MIME pair and sends it to the share target chosen by the title
 * resource and the flags given at construction. On success it logs completion with the caption.
 * Any exception is handled here rather than passed on. It is tracked as a share error except for
 * the R.string.snapchat target. It is also shown in a Snackbar while the root view is reachable,
 * passed to gi.a_2.a.e, and counted as a stat event when analytics is on.
 */
package app.sharing2;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.analytics.Analytics;
import com.timehop.component.Card;
import com.timehop.data.FeatureFlags;
import com.timehop.sharing.R;
import com.timehop.sharing.SharePresenter;

import app.injection.ShareUtils;
import app.share.frame.ShareFragmentBinding;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ShareResultConsumer implements Af.e_2 {
    public final boolean analyticsEnabled;
    public final ShareFragmentBinding binding;
    public final String caption;
    public final Card card;
    public final Bundle extras;
    public final SharePresenter presenter;
    public final boolean useNativeShare;
    public final int titleRes;

    public ShareResultConsumer(SharePresenter sharePresenter, int titleRes, ShareFragmentBinding shareFragmentBinding, boolean analyticsEnabled, boolean useNativeShare, Card card, String caption, Bundle bundle) {
        this.presenter = sharePresenter;
        this.titleRes = titleRes;
        this.binding = shareFragmentBinding;
        this.analyticsEnabled = analyticsEnabled;
        this.useNativeShare = useNativeShare;
        this.card = card;
        this.caption = caption;
        this.extras = bundle;
    }

    @Override
    public final void accept(Object value) {
        Pair pair = (Pair) value;
        SharePresenter presenter = this.presenter;
        try {
            // Order matters: R.string.snapchat is checked before useNativeShare, so that target
            // never goes native, and R.string.facebook is used only when native sharing is off.
            if (this.titleRes == R.string.snapchat) {
                ShareFragmentBinding binding = this.binding;
                boolean analyticsEnabled = this.analyticsEnabled;
                presenter.shareToSnapchat(binding.getRoot(), pair, analyticsEnabled);
            } else if (this.useNativeShare) {
                presenter.shareNatively(this.card, pair, this.titleRes);
            } else if (this.titleRes == R.string.facebook) {
                this.binding.getRoot();
                presenter.shareToFacebook(pair);
            } else {
                // Any other title shares straight to the package the presenter maps from titleRes,
                // along with the caption.
                presenter.shareToApp(pair, this.caption, this.presenter.getTargetPackage(this.titleRes));
            }
            // Reached only if the chosen share call returned without throwing.
            presenter.logShareComplete(this.extras, this.caption, "android.share.caption_added.complete");
        } catch (Exception e) {
            // Failures for R.string.snapchat skip trackShareError; the NATIVE_SHARE flag is read
            // with false as its default.
            if (this.titleRes != R.string.snapchat) {
                Card card = this.presenter.card;
                String message = e.getMessage();
                boolean analyticsEnabled = this.analyticsEnabled;
                SharePresenter sharePresenter = this.presenter;
                FeatureFlags featureFlags = FeatureFlags.NATIVE_SHARE;
                ShareUtils.trackShareError(card, this.caption, message, analyticsEnabled, sharePresenter.flagRepository.isEnabled(featureFlags, false));
            }
            // The root is checked before it is used as the Snackbar anchor; -1 is
            // Snackbar.LENGTH_SHORT.
            Reference<View> reference = new WeakReference<>(this.binding.getRoot());
            if (reference.get() != null) {
                Snackbar.make(reference.get(), e.getLocalizedMessage(), -1).show();
            }
            Object[] emptyArray = new Object[0];
            gi.a_2.a.e(e, "Error sharing content", emptyArray);
            // This stat event is counted in addition to any trackShareError call above.
            if (this.analyticsEnabled) {
                Analytics.logStatEvent("android.share.caption_added.error", 1);
            }
        }
    }
}
