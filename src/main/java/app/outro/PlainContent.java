/*
 * Renders TimeSkipComponentsKt.CircularProgressBar on each invoke; apart from the first argument,
 * flags is its only input.
 */
package app.outro;

import b0.k;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class PlainContent implements p_2 {
    public final int flags;

    public PlainContent(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // f0_2.c receives flags with bit 0 set, e.g. 0 becomes 1.
        TimeSkipComponentsKt.CircularProgressBar(composer, f0_2.c(flags | 1));
        return B_2.a;
    }
}
