/*
 * Captures a label, two colour values, a BodyStyle and a TextStyle, and replays
 * TextComponents.BodyText with them, in that order, whenever invoke supplies a Composer.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import app.ui.typography.BodyStyle;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code TextComponents.BodyText}. */
public final class LabelledColorWrapper implements Function2<Composer, Integer, Unit> {
    public final String label;
    /**
     * Passed before background; both are plain longs, so swapping them compiles silently.
     */
    public final long color;
    public final long background;
    public final BodyStyle style;
    public final TextStyle textStyle;
    /**
     * Change bits saved at construction; invoke never reads its own changed argument in their
     * place.
     */
    public final int flags;

    public LabelledColorWrapper(String label, long color, long background, BodyStyle style, TextStyle textStyle, int flags) {
        this.label = label;
        this.color = color;
        this.background = background;
        this.style = style;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // For example, saved flags 0b1000 reach BodyText as updateChanged(0b1001).
        int updated = ChangedFlags.updateChanged(flags | 1);
        TextComponents.BodyText(label, color, background, style, textStyle, composer, updated);
        return Unit.INSTANCE;
    }
}
