/*
 * Replays PaywallButtons.PaywallOutlinedButton with the text, modifier, colour, elevation, shape,
 * enabled and selected state, content description, click callback and OutlinedButtonColors
 * captured at construction. Unlike ElevatedCardWrapper, shape comes before enabled and colors
 * comes last, so the two wrappers cannot share argument lists even though their fields look alike.
 * onClick is only handed on and never invoked here.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.ui.button.OutlinedButtonColors;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PaywallButtons.PaywallOutlinedButton}. */
public final class ElevatedSurfaceWrapper implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final float elevation;
    public final Shape shape;
    public final boolean enabled;
    public final boolean selected;
    public final String contentDescription;
    public final Function0<Unit> onClick;
    public final OutlinedButtonColors colors;
    /**
     * Saved change bits; the sole source of the flags passed on.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the final argument.
     */
    public final int defaultFlags;

    public ElevatedSurfaceWrapper(String text, Modifier modifier, long color, float elevation, Shape shape, boolean enabled, boolean selected, String contentDescription, Function0<Unit> onClick, OutlinedButtonColors colors, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.elevation = elevation;
        this.shape = shape;
        this.enabled = enabled;
        this.selected = selected;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is always added, so a saved 0b0110 reaches the call as updateChanged(0b0111),
        // whatever the changed argument holds.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        PaywallButtons.PaywallOutlinedButton(text, modifier, color, elevation, shape, enabled, selected, contentDescription, onClick, colors, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
