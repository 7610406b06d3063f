/*
 * Keeps a title and a TextStyle, and replays TextComponentsKt.ExpandableText with them, taking the
 * Composer from each invoke.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code ExpandableText}. */
public final class TitledTextWrapper implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final TextStyle textStyle;
    /**
     * Change bits saved at construction; invoke's changed argument is not consulted.
     */
    public final int flags;

    public TitledTextWrapper(String title, TextStyle textStyle, int flags) {
        this.title = title;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // For example, a saved 0b10 goes out as updateChangedFlags(0b11).
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        TextComponentsKt.ExpandableText(title, textStyle, composer, updated);
        return Unit.INSTANCE;
    }
}
