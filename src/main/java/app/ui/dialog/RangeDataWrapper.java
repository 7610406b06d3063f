/*
 * Captures a text with start and end ints, a ColorFilter, a modifier and two flag words, and
 * replays UserBadgesKt.ribbonText with them whenever invoke supplies a Composer.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code ribbonText}. */
public final class RangeDataWrapper implements Function2<Composer, Integer, Unit> {
    public final String text;
    /**
     * start comes before end in both the constructor and the call; both are ints, so mixing them
     * up still compiles.
     */
    public final int start;
    public final int end;
    public final ColorFilter data;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public RangeDataWrapper(String text, int start, int end, ColorFilter data, Modifier modifier, int changedFlags, int defaultFlags) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.data = data;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Uses Compose's own updateChangedFlags, so a saved 0b100 becomes
        // updateChangedFlags(0b101); defaultFlags goes on untouched.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        UserBadgesKt.ribbonText(text, start, end, data, modifier, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
