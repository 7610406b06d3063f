/*
 * Captures a size, an icon resource id, a colour and an optional count for
 * BadgeComponents.CountBadge, and replays that call with each Composer passed to invoke.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code BadgeComponents.CountBadge}. */
public final class IconBadgeWrapper implements Function2<Composer, Integer, Unit> {
    public final float size;
    public final int iconRes;
    public final long color;
    /**
     * This is a boxed Integer, so it may hold null; it is passed on without any check.
     */
    public final Integer count;
    public final int changedFlags;
    public final int defaultFlags;

    public IconBadgeWrapper(float size, int iconRes, long color, Integer count, int changedFlags, int defaultFlags) {
        this.size = size;
        this.iconRes = iconRes;
        this.color = color;
        this.count = count;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The saved bits get bit 0 added, so 0 becomes updateChanged(1); defaultFlags follows
        // unchanged.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        BadgeComponents.CountBadge(size, iconRes, color, count, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
