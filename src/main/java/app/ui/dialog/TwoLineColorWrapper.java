/*
 * Captures a title, subtitle, modifier and colour, and replays TextComponents.CaptionText with
 * them and two saved flag words whenever invoke hands over a Composer.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code TextComponents.CaptionText}. */
public final class TwoLineColorWrapper implements Function2<Composer, Integer, Unit> {
    public final String title;
    /**
     * Shares the String type with title, so the compiler does not check their order.
     */
    public final String subtitle;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public TwoLineColorWrapper(String title, String subtitle, Modifier modifier, long color, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is forced on, so a saved 0b100 becomes updateChanged(0b101); defaultFlags follows
        // as-is.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        TextComponents.CaptionText(title, subtitle, modifier, color, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
