/*
 * Replays TextComponentsKt.PrivacyNotice with a saved title and subtitle and the flags recorded at
 * construction.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PrivacyNotice}. */
public final class TitledSubtitleWrapper implements Function2<Composer, Integer, Unit> {
    public final String title;
    /**
     * Has the same String type as title, so the compiler does not catch the two being swapped.
     */
    public final String subtitle;
    public final int flags;

    public TitledSubtitleWrapper(String title, String subtitle, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The flags are converted by Compose's updateChangedFlags after bit 0 is set.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        TextComponentsKt.PrivacyNotice(title, subtitle, composer, updated);
        return Unit.INSTANCE;
    }
}
