/*
 * Stores two a_2 actions and flags, and on each invoke renders ConfirmDialogKt.ConfirmDialog with
 * them in primary-then-secondary order, passing the first argument cast to k.
 */
package app.outro;

import b0.k;

import hg.a_2;
import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class ActionPairContent implements p_2 {
    public final a_2 primaryAction;
    public final a_2 secondaryAction;
    public final int flags;

    public ActionPairContent(a_2 primaryAction, a_2 secondaryAction, int flags) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument must be a non-null Integer: it is unboxed and its value ignored, so
        // anything else throws before the dialog call.
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        int updatedChanged = f0_2.c(flags | 1);
        ConfirmDialogKt.ConfirmDialog(primaryAction, secondaryAction, composer, updatedChanged);
        return B_2.a;
    }
}
