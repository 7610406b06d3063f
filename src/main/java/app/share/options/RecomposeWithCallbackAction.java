package app.share.options;

import K0.f0_2;

import Tf.B_2;

import b0.k;

import hg.l_2;
import hg.p_2;

/**
 * Calls ShareOptionsList again with the captured state, callback and flags.
 */
public final class RecomposeWithCallbackAction implements p_2 {
    public final ShareOptionsState viewModel;
    public final l_2 callback;
    public final int flags;
    public RecomposeWithCallbackAction(ShareOptionsState state, l_2 callback, int flags) {
        this.viewModel = state;
        this.callback = callback;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        k composer = (k) p0;
        ((Integer) p1).intValue();
        // The lowest bit is forced on before the call, e.g. flags 4 becomes 5. The Integer
        // argument is only unboxed.
        int flags = f0_2.c(this.flags | 1);
        ShareOptionsKt.ShareOptionsList(this.viewModel, this.callback, composer, flags);
        return B_2.a;
    }
}
