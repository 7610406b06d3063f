/*
 * Replays PhoneInputFields.phoneRow for one DataItem with its title, its modifier and two item
 * callbacks. Both callbacks are stored and forwarded as objects; neither is called here.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.component.data.DataItem;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PhoneInputFields.phoneRow}. */
public final class ItemContentWrapper implements Function2<Composer, Integer, Unit> {
    public final DataItem item;
    public final String title;
    public final Modifier modifier;
    public final Function1<DataItem, Unit> onClick;
    public final Function1<DataItem, Unit> onLongClick;
    /**
     * Saved change bits, the only source of flags for replays.
     */
    public final int flags;

    public ItemContentWrapper(DataItem item, String title, Modifier modifier, Function1<DataItem, Unit> onClick, Function1<DataItem, Unit> onLongClick, int flags) {
        this.item = item;
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is set on every replay, so a saved 0b10 goes out as updateChanged(0b11).
        int updated = ChangedFlags.updateChanged(flags | 1);
        PhoneInputFields.phoneRow(item, title, modifier, onClick, onLongClick, composer, updated);
        return Unit.INSTANCE;
    }
}
