/*
 * Bundles the ten values that OutroBadgeKt.OutroBadge takes before its k argument, together with
 * flags, and replays that call on every invoke, returning B_2.a. Nothing is computed from the
 * fields; each one is passed straight through in declaration order.
 */
package app.outro;

import androidx.compose.ui.g_2;

import app.component.data.ComponentState;
import app.features.TimeSkipState;

import b0.k;

import com.timehop.component.OutroCard;

import hg.p_2;

import Tf.B_2;

import K0.f0_2;

public final class OutroCardSection implements p_2 {
    public final boolean enabled;
    public final ComponentState state;
    public final boolean expanded;
    public final TimeSkipState timeSkipState;
    public final g_2 modifier;
    public final OutroCard outroCard;
    public final boolean showBadge;
    public final boolean compact;
    public final boolean visible;
    /**
     * Boxed Integer, so count may be null and is handed on as it is; no default is substituted
     * here.
     */
    public final Integer count;
    public final int flags;

    /**
     * Parameter order matches both the field order and the OutroBadge argument order, so callers
     * must not swap the three adjacent booleans showBadge, compact and visible, since their types
     * alone will not flag a swap.
     */
    public OutroCardSection(boolean enabled, ComponentState state, boolean expanded,
            TimeSkipState timeSkipState, g_2 modifier, OutroCard outroCard,
            boolean showBadge, boolean compact, boolean visible, Integer count,
            int flags) {
        this.enabled = enabled;
        this.state = state;
        this.expanded = expanded;
        this.timeSkipState = timeSkipState;
        this.modifier = modifier;
        this.outroCard = outroCard;
        this.showBadge = showBadge;
        this.compact = compact;
        this.visible = visible;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        k composer = (k) composerObj;
        ((Integer) changedObj).intValue();
        // flags with bit 0 forced on (8 gives 9) goes through f0_2.c; the unboxed second argument
        // plays no part.
        int updatedChanged = f0_2.c(flags | 1);
        OutroBadgeKt.OutroBadge(enabled, state, expanded, timeSkipState, modifier, outroCard,
                showBadge, compact, visible, count, composer, updatedChanged);
        return B_2.a;
    }
}
