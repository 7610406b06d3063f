/*
 * Replays BrandIconsKt.PremiumStarsIcon, which takes no arguments besides the composer and flags,
 * so the saved flags are the only captured state.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PremiumStarsIcon}. */
public final class FlagsWrapper implements Function2<Composer, Integer, Unit> {
    public final int flags;

    public FlagsWrapper(int flags) {
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Converts through Compose's RecomposeScopeImplKt.updateChangedFlags directly rather than
        // through ChangedFlags.
        BrandIconsKt.PremiumStarsIcon(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
