/*
 * Keeps the enabled flag, TimeSkipState, a_2 action, amount and flags it was built with, and on
 * each invoke hands them unchanged to OutroBadgeKt.TodayTimeSkipButton together with the first
 * argument cast to k, then returns B_2.a.
 */
package app.outro;

import app.features.TimeSkipState;

import b0.k;

import hg.a_2;
import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class ActionFloatContent implements p_2 {
    public final boolean enabled;
    public final TimeSkipState state;
    public final a_2 action;
    public final float amount;
    public final int flags;

    public ActionFloatContent(boolean enabled, TimeSkipState state, a_2 action,
            float amount, int flags) {
        this.enabled = enabled;
        this.state = state;
        this.action = action;
        this.amount = amount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // The last argument is flags with bit 0 forced on, run through f0_2.c; for example flags 4
        // becomes 5.
        int updatedChanged = f0_2.c(flags | 1);
        OutroBadgeKt.TodayTimeSkipButton(enabled, state, action, amount, composer, updatedChanged);
        return B_2.a;
    }
}
