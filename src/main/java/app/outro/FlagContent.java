/*
 * Holds a single enabled flag plus flags and, on invoke, passes them to
 * TimeSkipComponentsKt.TheEndVisibility with the first argument cast to k.
 */
package app.outro;

import b0.k;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class FlagContent implements p_2 {
    public final boolean enabled;
    public final int flags;

    public FlagContent(boolean enabled, int flags) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 of flags is set before f0_2.c, so flags 2 is passed on as 3.
        int updatedChanged = f0_2.c(flags | 1);
        TimeSkipComponentsKt.TheEndVisibility(enabled, composer, updatedChanged);
        return B_2.a;
    }
}
