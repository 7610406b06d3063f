/*
 * Captures all arguments of one UserBadges.badgeWithRibbon call so that the call can be replayed
 * with whatever Composer is handed to invoke. The fields are final and set once, so each replay
 * draws the same badge data, and only the composer differs between runs.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.ui.theme.IconTint;
import app.ui.util.ChangedFlags;
import com.timehop.ui.component.BadgeBackground;
import com.timehop.ui.component.ShimmerAnimation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code UserBadges.badgeWithRibbon}. */
public final class BadgedShimmerWrapper implements Function2<Composer, Integer, Unit> {
    public final int count;
    public final String text;
    public final Modifier modifier;
    public final int max;
    public final TextStyle textStyle;
    public final BadgeBackground badge;
    public final ShimmerAnimation shimmer;
    public final boolean loading;
    public final IconTint iconSet;
    /**
     * Change bits saved at capture time; re-runs derive their flags from this value, never from
     * invoke's second argument.
     */
    public final int changedFlags;
    /**
     * Forwarded untouched as the last argument of every replay.
     */
    public final int defaultFlags;

    public BadgedShimmerWrapper(int count, String text, Modifier modifier, int max, TextStyle textStyle, BadgeBackground badge, ShimmerAnimation shimmer, boolean loading, IconTint iconSet, int changedFlags, int defaultFlags) {
        this.count = count;
        this.text = text;
        this.modifier = modifier;
        this.max = max;
        this.textStyle = textStyle;
        this.badge = badge;
        this.shimmer = shimmer;
        this.loading = loading;
        this.iconSet = iconSet;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is forced on before conversion, so a saved 0b0100 becomes updateChanged(0b0101).
        int updated = ChangedFlags.updateChanged(changedFlags | 1);
        UserBadges.badgeWithRibbon(count, text, modifier, max, textStyle, badge, shimmer, loading, iconSet, composer, updated, defaultFlags);
        return Unit.INSTANCE;
    }
}
