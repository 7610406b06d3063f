/*
 * Captures a modifier, a PhoneEntryState, two colour values and a ShapeSpec, and replays
 * PhoneEntryScreen.show with them and the saved flag words each time invoke supplies a Composer.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.common.ShapeSpec;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PhoneEntryScreen.show}. */
public final class StyledSurfaceWrapper implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final PhoneEntryState style;
    public final long color;
    /**
     * Comes after color; both are longs, so swapping them compiles silently.
     */
    public final long contentColor;
    public final ShapeSpec shape;
    /**
     * The only source of flags; invoke's changed argument is not used.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public StyledSurfaceWrapper(Modifier modifier, PhoneEntryState style, long color, long contentColor, ShapeSpec shape, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.style = style;
        this.color = color;
        this.contentColor = contentColor;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is set on the saved bits, so 0b0100 becomes updateChanged(0b0101); defaultFlags
        // follows unchanged.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        PhoneEntryScreen.show(modifier, style, color, contentColor, shape, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
