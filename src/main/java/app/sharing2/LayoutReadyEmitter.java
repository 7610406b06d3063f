/*
 * Completable source that registers a SharePresenter.LayoutListener on the binding root's
 * ViewTreeObserver and passes it the emitter and binding; that listener decides when the
 * Completable ends.
 */
package app.sharing2;

import com.timehop.sharing.SharePresenter;

import app.share.frame.ShareFragmentBinding;

public final class LayoutReadyEmitter implements io.reactivex.CompletableOnSubscribe {
    public final ShareFragmentBinding binding;
    public final SharePresenter presenter;

    public LayoutReadyEmitter(SharePresenter sharePresenter, ShareFragmentBinding shareFragmentBinding) {
        this.presenter = sharePresenter;
        this.binding = shareFragmentBinding;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        // Each subscription adds another listener, so subscribing twice registers two.
        this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new SharePresenter.LayoutListener(emitter, this.binding));
    }
}
