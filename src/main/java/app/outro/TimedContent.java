/*
 * Replays TimeSkipComponents.AnimatedNumber with the stored enabled flag, index and duration on
 * each invoke, returning B_2.a.
 */
package app.outro;

import b0.k;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class TimedContent implements p_2 {
    public final boolean enabled;
    public final int index;
    public final long duration;
    public final int flags;

    /**
     * Parameters arrive as index, flags, duration, enabled, unlike the field and call order, so
     * callers must follow this signature rather than the field layout.
     */
    public TimedContent(int index, int flags, long duration, boolean enabled) {
        this.enabled = enabled;
        this.index = index;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        int updatedChanged = f0_2.c(flags | 1);
        TimeSkipComponents.AnimatedNumber(enabled, index, duration, composer, updatedChanged);
        return B_2.a;
    }
}
