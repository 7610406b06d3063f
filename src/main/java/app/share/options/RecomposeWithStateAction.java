package app.share.options;

import K0.f0_2;

import Tf.B_2;

import b0.k;

import hg.l_2;
import hg.p_2;

/**
 * Calls ShareOptionItem again with the captured option, callback and flags.
 */
public final class RecomposeWithStateAction implements p_2 {
    public final ShareOption state;
    public final l_2 callback;
    public final int flags;
    public RecomposeWithStateAction(ShareOption state, l_2 callback, int flags) {
        this.state = state;
        this.callback = callback;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        k composer = (k) p0;
        ((Integer) p1).intValue();
        // The lowest bit is always set before the flags are passed on, e.g. 2 becomes 3. The
        // Integer argument is unboxed and then dropped.
        int updatedFlags = f0_2.c(this.flags | 1);
        ShareOptionsKt.ShareOptionItem(
                this.state,
                this.callback,
                composer,
                updatedFlags
        );
        return B_2.a;
    }
}
