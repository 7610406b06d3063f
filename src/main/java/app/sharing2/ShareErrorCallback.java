/*
 * Error listener for the presenter that counts a caption-added share error as one stat event, but
 * only when analytics was enabled at construction; otherwise it does nothing.
 */
package app.sharing2;

import com.timehop.analytics.Analytics;
import com.timehop.sharing.SharePresenter;

public final class ShareErrorCallback implements SharePresenter.ErrorListener {
    public final boolean analyticsEnabled;
    public final SharePresenter presenter;

    public ShareErrorCallback(SharePresenter sharePresenter, boolean analyticsEnabled) {
        this.presenter = sharePresenter;
        this.analyticsEnabled = analyticsEnabled;
    }

    @Override // com.timehop.sharing.SharePresenter.ErrorListener
    public final void onError() {
        if (this.analyticsEnabled) {
            Analytics.logStatEvent("android.share.caption_added.error", 1);
        }
    }
}
