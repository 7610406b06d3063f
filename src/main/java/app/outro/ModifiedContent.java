/*
 * Stores an enabled flag, an int index, a g_2 value and flags, and on each invoke passes them in
 * that order to TimeSkipComponentsKt.AnimatedTimehopsCount with the first argument cast to k.
 */
package app.outro;

import androidx.compose.ui.g_2;

import b0.k;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class ModifiedContent implements p_2 {
    public final boolean enabled;
    public final int index;
    public final g_2 modifier;
    public final int flags;

    public ModifiedContent(boolean enabled, int index, g_2 modifier, int flags) {
        this.enabled = enabled;
        this.index = index;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).getClass();
        // As in LabelContent, the second argument is only checked via getClass; the real last
        // argument is flags with bit 0 set, run through f0_2.c.
        int updatedChanged = f0_2.c(flags | 1);
        TimeSkipComponentsKt.AnimatedTimehopsCount(enabled, index, modifier, composer, updatedChanged);
        return B_2.a;
    }
}
