/*
 * Replays PaywallLayout.PaywallDivider with a saved modifier, offset and index.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PaywallLayout.PaywallDivider}. */
public final class OffsetIndexWrapper implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final long offset;
    public final int flags;
    public final int index;

    /**
     * Takes flags first, unlike the field order, so callers must pass flags, modifier, offset and
     * index in that order.
     */
    public OffsetIndexWrapper(int flags, Modifier modifier, long offset, int index) {
        this.modifier = modifier;
        this.offset = offset;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int updated = ChangedFlags.updateChanged(flags | 1);
        // The index travels last, after the composer and the updated flags, and goes through no
        // bit conversion.
        PaywallLayout.PaywallDivider(modifier, offset, composer, updated, index);
        return Unit.INSTANCE;
    }
}
