/*
 * Replays PaywallButtons.PaywallButton with the text, styling, state, click callback and flag
 * values captured when the wrapper was built. The constructor parameters and fields follow the
 * exact order of the replayed call, so adding or moving a parameter means changing the
 * constructor, the fields and the call together. The onClick callback is only carried along;
 * nothing here runs it.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.ui.button.ButtonColors;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PaywallButtons.PaywallButton}. */
public final class ElevatedCardWrapper implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final float elevation;
    public final boolean enabled;
    public final ButtonColors colors;
    public final boolean checked;
    public final Shape shape;
    public final String contentDescription;
    public final Function0<Unit> onClick;
    /**
     * Saved change bits from which every replay derives its flags.
     */
    public final int changedFlags;
    /**
     * Passed through as-is after the composer and the updated flags.
     */
    public final int defaultFlags;

    public ElevatedCardWrapper(String text, Modifier modifier, long color, float elevation, boolean enabled, ButtonColors colors, boolean checked, Shape shape, String contentDescription, Function0<Unit> onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.elevation = elevation;
        this.enabled = enabled;
        this.colors = colors;
        this.checked = checked;
        this.shape = shape;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // For example, saved bits 0b1000 become updateChanged(0b1001); the changed argument given
        // to invoke is not consulted.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        PaywallButtons.PaywallButton(text, modifier, color, elevation, enabled, colors, checked, shape, contentDescription, onClick, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
