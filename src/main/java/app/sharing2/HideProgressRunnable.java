/*
 * Rx Action that hides the share layout's progress bar and caption text, undoing
 * ShowProgressConsumer; GONE also frees their layout space, unlike INVISIBLE.
 */
package app.sharing2;

import android.view.View;

import com.timehop.sharing.SharePresenter;

import app.share.frame.ShareFragmentBinding;

public final class HideProgressRunnable implements io.reactivex.functions.Action {
    public final ShareFragmentBinding binding;
    public final SharePresenter presenter;

    public HideProgressRunnable(SharePresenter sharePresenter, ShareFragmentBinding shareFragmentBinding) {
        this.presenter = sharePresenter;
        this.binding = shareFragmentBinding;
    }

    @Override
    public final void run() {
        binding.progressBar.setVisibility(View.GONE);
        binding.captionText.setVisibility(View.GONE);
    }
}
