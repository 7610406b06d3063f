/*
 * Stores a text with its TextStyle, a modifier, a colour, a click callback and two flag words, and
 * replays PaywallLayout.GdprText with them each time invoke receives a Composer. The callback is
 * forwarded as an object and is not run here.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PaywallLayout.GdprText}. */
public final class TextActionWrapper implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final TextStyle textStyle;
    public final Modifier modifier;
    public final long color;
    public final Function0<Unit> onClick;
    /**
     * Saved change bits; every replay starts from this value.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public TextActionWrapper(String text, TextStyle textStyle, Modifier modifier, long color, Function0<Unit> onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.color = color;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Setting bit 0 turns a saved 0 into updateChanged(1); defaultFlags passes through.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        PaywallLayout.GdprText(text, textStyle, modifier, color, onClick, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
