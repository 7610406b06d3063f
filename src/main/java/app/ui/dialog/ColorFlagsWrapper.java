/*
 * Keeps one colour value and the saved change bits so that UserBadges.starsAnimations can be
 * re-invoked with a new Composer.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code UserBadges.starsAnimations}. */
public final class ColorFlagsWrapper implements Function2<Composer, Integer, Unit> {
    public final long color;
    public final int flags;

    public ColorFlagsWrapper(long color, int flags) {
        this.color = color;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The changed argument is ignored; the saved flags gain bit 0, so flags 0b10 go out as
        // updateChanged(0b11).
        int updated = ChangedFlags.updateChanged(flags | 1);
        UserBadges.starsAnimations(color, composer, updated);
        return Unit.INSTANCE;
    }
}
