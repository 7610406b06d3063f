package app.share.options;

import K0.f0_2;

import Tf.B_2;

import b0.k;

import hg.p_2;

/**
 * Calls ShareOptionsScreen again with the captured view model and flags.
 */
public final class RecomposeAction implements p_2 {
    public final ShareOptionsViewModel viewModel;
    public final int changedFlags;
    public RecomposeAction(ShareOptionsViewModel viewModel, int changedFlags) {
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        k composer = (k) p0;
        ((Integer) p1).intValue();
        // The second argument is unboxed but unused. Bit 0 is always set first, e.g. 6 becomes 7.
        int flags = f0_2.c(changedFlags | 1);
        ShareOptionsKt.ShareOptionsScreen(this.viewModel, composer, flags);
        return B_2.a;
    }
}
