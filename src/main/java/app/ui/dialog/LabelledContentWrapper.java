/*
 * Replays PhoneInputFields.codeInput with a modifier, a label, a subtitle and a String callback,
 * taking the Composer from each invoke call.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui.util.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callback that re-runs {@code PhoneInputFields.codeInput}. */
public final class LabelledContentWrapper implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final String label;
    /**
     * Both label and subtitle are Strings, so the compiler does not check their order.
     */
    public final String subtitle;
    /**
     * Forwarded as an object only; this wrapper never calls it.
     */
    public final Function1<String, Unit> onAction;
    public final int flags;

    public LabelledContentWrapper(Modifier modifier, String label, String subtitle, Function1<String, Unit> onAction, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 joins the saved flags, so 0 becomes updateChanged(1).
        int updated = ChangedFlags.updateChanged(flags | 1);
        PhoneInputFields.codeInput(modifier, label, subtitle, onAction, composer, updated);
        return Unit.INSTANCE;
    }
}
