/*
 * Rx consumer that ignores its value and shows the share layout's progress bar and caption text,
 * putting the bar in indeterminate mode so it animates without a progress amount.
 */
package app.sharing2;

import android.view.View;
import android.widget.ProgressBar;

import com.timehop.sharing.SharePresenter;

import app.share.frame.ShareFragmentBinding;

public final class ShowProgressConsumer implements io.reactivex.functions.Consumer<Object> {
    public final ShareFragmentBinding binding;
    public final SharePresenter presenter;

    public ShowProgressConsumer(SharePresenter sharePresenter, ShareFragmentBinding shareFragmentBinding) {
        this.presenter = sharePresenter;
        this.binding = shareFragmentBinding;
    }

    @Override
    public final void accept(Object value) {
        // Each emission applies the same state again, so repeated items change nothing further.
        ProgressBar progressBar = binding.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        binding.captionText.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }
}
