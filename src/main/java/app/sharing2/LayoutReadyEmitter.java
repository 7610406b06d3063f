package app.sharing2;

import android.view.ViewTreeObserver;

import com.timehop.sharing.SharePresenter;

import app.share.frame.ShareFragmentBinding;

public final class LayoutReadyEmitter implements vf.c_2 {
    public final ShareFragmentBinding binding;
    public final SharePresenter presenter;

    public LayoutReadyEmitter(SharePresenter sharePresenter, ShareFragmentBinding shareFragmentBinding) {
        this.presenter = sharePresenter;
        this.binding = shareFragmentBinding;
    }

    @Override
    public final void a(Ff.a_2.a_3 emitter) {
        ShareFragmentBinding shareFragmentBinding = this.binding;
        ViewTreeObserver viewTreeObserver = shareFragmentBinding.getRoot().getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new SharePresenter.LayoutListener(emitter, shareFragmentBinding));
    }
}
