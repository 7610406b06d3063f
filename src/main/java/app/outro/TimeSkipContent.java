/*
 * Passes the stored enabled flag, label string and TimeSkipState to
 * TimeSkipComponentsKt.TimeSkipContent on each invoke, along with the first argument cast to k,
 * and returns B_2.a.
 */
package app.outro;

import app.features.TimeSkipState;

import b0.k;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class TimeSkipContent implements p_2 {
    public final boolean enabled;
    public final String label;
    public final TimeSkipState state;
    public final int flags;

    public TimeSkipContent(boolean enabled, String label, TimeSkipState state, int flags) {
        this.enabled = enabled;
        this.label = label;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 of flags is forced on before f0_2.c (flags 12 becomes 13); the unboxed second
        // argument is not used.
        int updatedChanged = f0_2.c(flags | 1);
        TimeSkipComponentsKt.TimeSkipContent(enabled, label, state, composer, updatedChanged);
        return B_2.a;
    }
}
