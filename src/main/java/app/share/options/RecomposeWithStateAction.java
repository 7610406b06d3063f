/*
 * A restart callback that redraws a single option through ShareOptionItem, reusing the option and
 * callback captured at construction.
 */
package app.share.options;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithStateAction implements Function2 {
    public final ShareOption state;
    public final Function1 callback;
    public final int flags;
    public RecomposeWithStateAction(ShareOption state, Function1 callback, int flags) {
        this.state = state;
        this.callback = callback;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is only unboxed, so a null or non-Integer value still throws. The
        // flags passed on are the captured ones with the lowest bit forced on, e.g. 2 becomes 3.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ShareOptionsKt.ShareOptionItem(
                this.state,
                this.callback,
                composer,
                updatedFlags
        );
        return Unit.INSTANCE;
    }
}
