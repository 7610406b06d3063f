/*
 * Replays a TimeSkipComponentsKt.ArrowButton call with the stored enabled flag and a_2 action each
 * time invoke runs; the constructor takes enabled before action.
 */
package app.outro;

import b0.k;

import hg.a_2;
import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class ActionToggleContent implements p_2 {
    public final a_2 action;
    public final boolean enabled;
    public final int flags;

    public ActionToggleContent(boolean enabled, a_2 action, int flags) {
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // flags | 1 guarantees bit 0 is set before f0_2.c sees it, e.g. flags 0 gives 1.
        int updatedChanged = f0_2.c(this.flags | 1);
        TimeSkipComponentsKt.ArrowButton(this.enabled, this.action, composer, updatedChanged);
        return B_2.a;
    }
}
