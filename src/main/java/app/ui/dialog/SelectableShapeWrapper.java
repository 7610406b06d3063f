/*
 * Replays SwipeDraggableContent.SwipeDraggableContent with one no-argument callback, two Float
 * callbacks, a ShapeSpec and the saved flag words. The callbacks are only stored and forwarded;
 * nothing here calls them.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import app.ui.common.ShapeSpec;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code SwipeDraggableContent.SwipeDraggableContent}. */
public final class SelectableShapeWrapper implements Function2<Composer, Integer, Unit> {
    public final Function0<Unit> onClick;
    public final Function1<Float, Unit> onValueChange;
    /**
     * Has the same type as onValueChange, so swapping the two in the constructor still compiles
     * but changes which callback the call receives in each position.
     */
    public final Function1<Float, Unit> onSelect;
    public final ShapeSpec shape;
    public final int changedFlags;
    public final int defaultFlags;

    public SelectableShapeWrapper(Function0<Unit> onClick, Function1<Float, Unit> onValueChange, Function1<Float, Unit> onSelect, ShapeSpec shape, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onSelect = onSelect;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The saved bits get bit 0 set, so 0b10 goes out as updateChanged(0b11), followed by
        // defaultFlags as-is.
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        SwipeDraggableContent.SwipeDraggableContent(onClick, onValueChange, onSelect, shape, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
