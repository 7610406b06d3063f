/*
 * Replays AlertDialogs.AlertDialogHost, through its INSTANCE, with a saved MessageHost; this is
 * the same MessageHost type whose messageState HolderResetAction clears.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code AlertDialogs.AlertDialogHost}. */
public final class StateFlagsWrapper implements Function2<Composer, Integer, Unit> {
    /**
     * Held by reference, so replays see its current messageState.
     */
    public final MessageHost state;
    public final int flags;

    public StateFlagsWrapper(MessageHost state, int flags) {
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is added to the saved flags, which are then converted by Compose's
        // updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AlertDialogs.INSTANCE.AlertDialogHost(state, composer, updated);
        return Unit.INSTANCE;
    }
}
