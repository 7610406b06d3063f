/*
 * Stores the enabled state, modifier, label and three colour values of an
 * AlertDialogs.LoadingIndicator call, and replays that call in the same argument order whenever
 * invoke receives a Composer.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code AlertDialogs.LoadingIndicator}. */
public final class ColorStyledWrapper implements Function2<Composer, Integer, Unit> {
    public final boolean enabled;
    public final Modifier modifier;
    public final String label;
    public final long color;
    public final long background;
    public final long contentColor;
    /**
     * Saved change bits; this is the only flags value the wrapper passes on.
     */
    public final int flags;

    public ColorStyledWrapper(boolean enabled, Modifier modifier, String label, long color, long background, long contentColor, int flags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.label = label;
        this.color = color;
        this.background = background;
        this.contentColor = contentColor;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Setting bit 0 means that even saved flags of 0 go out as updateChanged(1); invoke's own
        // changed argument plays no part.
        int updated = ChangedFlags.updateChanged(flags | 1);
        AlertDialogs.LoadingIndicator(enabled, modifier, label, color, background, contentColor, composer, updated);
        return Unit.INSTANCE;
    }
}
