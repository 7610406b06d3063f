/*
 * Rx Action run when a save finishes: it shows a short saved message anchored to the share
 * layout's root, then records the completion through the presenter under the save-specific event
 * name.
 */
package app.sharing2;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.sharing.R;
import com.timehop.sharing.SharePresenter;

import app.share.frame.ShareFragmentBinding;

public final class SaveCompleteRunnable implements io.reactivex.functions.Action {
    public final ShareFragmentBinding binding;
    public final Bundle extras;
    public final SharePresenter presenter;

    public SaveCompleteRunnable(SharePresenter sharePresenter, ShareFragmentBinding shareFragmentBinding, Bundle bundle) {
        this.presenter = sharePresenter;
        this.binding = shareFragmentBinding;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        SharePresenter presenter = this.presenter;
        Bundle extras = this.extras;
        // The root view both anchors the Snackbar and supplies the Resources used to look up the
        // saved string.
        View root = this.binding.getRoot();
        // The message shows before the completion is logged, and the
        // fixed label "Save" takes the slot where ShareResultConsumer passes the caption.
        Snackbar.make(root, root.getResources().getText(R.string.saved), Snackbar.LENGTH_SHORT).show();
        // extras is passed to logShareComplete unchanged.
        presenter.logShareComplete(extras, "Save", "android.share.caption_added.save.complete");
    }
}
