/*
 * Keeps a modifier, label and IconSpec, and replays BrandIcons.LockIcon with them and the saved
 * flags each time a Composer arrives through invoke.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.theme.IconSpec;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code BrandIcons.LockIcon}. */
public final class IconLabelWrapper implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final String label;
    public final IconSpec icon;
    /**
     * Change bits recorded when the wrapper was built.
     */
    public final int flags;

    public IconLabelWrapper(Modifier modifier, String label, IconSpec icon, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Flags come only from the saved value with bit 0 set, so 0b100 becomes
        // updateChanged(0b101).
        int updated = ChangedFlags.updateChanged(flags | 1);
        BrandIcons.LockIcon(modifier, label, icon, composer, updated);
        return Unit.INSTANCE;
    }
}
