/*
 * Replays TextComponents.TitleText with a saved title, subtitle, modifier and colour; unlike
 * TwoLineColorWrapper, it keeps one flag word and passes no second one.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code TextComponents.TitleText}. */
public final class TwoLineTextWrapper implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final long color;
    /**
     * The only source of flags; invoke's changed argument is not read.
     */
    public final int flags;

    public TwoLineTextWrapper(String title, String subtitle, Modifier modifier, long color, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // For example, a saved 0b1000 reaches TitleText as updateChanged(0b1001).
        int updated = ChangedFlags.updateChanged(flags | 1);
        TextComponents.TitleText(title, subtitle, modifier, color, composer, updated);
        return Unit.INSTANCE;
    }
}
