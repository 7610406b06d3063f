/*
 * Pairs an Outro with an OutroCard and renders OutroViewKt.OutroView from them on each invoke,
 * using the first argument cast to k.
 */
package app.outro;

import b0.k;

import com.timehop.component.Outro;
import com.timehop.component.OutroCard;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class OutroScreenContent implements p_2 {
    public final Outro outro;
    public final OutroCard outroCard;
    public final int flags;

    public OutroScreenContent(Outro outro, OutroCard outroCard, int flags) {
        this.outro = outro;
        this.outroCard = outroCard;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // Only flags shapes the final argument: bit 0 is set (flags 10 becomes 11) and the value
        // is passed through f0_2.c; the second invoke argument is discarded.
        int updatedChanged = f0_2.c(flags | 1);
        OutroViewKt.OutroView(outro, outroCard, composer, updatedChanged);
        return B_2.a;
    }
}
