/*
 * Replays LabelTextKt.LabelText with the stored enabled flag and label string on each invoke,
 * passing the first argument cast to k.
 */
package app.outro;

import b0.k;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class LabelContent implements p_2 {
    public final boolean enabled;
    public final String label;
    public final int flags;

    public LabelContent(boolean enabled, String label, int flags) {
        this.enabled = enabled;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument is cast to Integer and only null-checked through getClass, so null
        // or a non-Integer throws before the label is drawn.
        k composer = (k) composerObj;
        ((Integer) changedObj).getClass();
        int updatedChanged = f0_2.c(flags | 1);
        LabelTextKt.LabelText(enabled, label, composer, updatedChanged);
        return B_2.a;
    }
}
