/*
 * Carries the arguments of one OutroBadgeKt.RalnoLinIcon call (enabled flag, OutroCard and amount)
 * and replays them on each invoke, returning B_2.a.
 */
package app.outro;

import b0.k;

import com.timehop.component.OutroCard;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class FloatContent implements p_2 {
    public final boolean enabled;
    public final OutroCard outroCard;
    public final float amount;
    public final int flags;

    /**
     * amount is stored unchanged, so NaN or negative values reach RalnoLinIcon as they are.
     */
    public FloatContent(boolean enabled, OutroCard outroCard, float amount, int flags) {
        this.enabled = enabled;
        this.outroCard = outroCard;
        this.amount = amount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The first argument must be a k and the second a non-null Integer whose value is ignored;
        // the last argument is derived from flags, not from that Integer.
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        int updatedChanged = f0_2.c(flags | 1);
        OutroBadgeKt.RalnoLinIcon(enabled, outroCard, amount, composer, updatedChanged);
        return B_2.a;
    }
}
