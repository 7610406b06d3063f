/*
 * A restart callback that re-runs ShareOptionsList with the captured state and item callback.
 */
package app.share.options;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeWithCallbackAction implements Function2 {
    /**
     * Despite its name, this holds the ShareOptionsState passed to the constructor.
     */
    public final ShareOptionsState viewModel;
    public final Function1 callback;
    public final int flags;
    public RecomposeWithCallbackAction(ShareOptionsState state, Function1 callback, int flags) {
        this.viewModel = state;
        this.callback = callback;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Uses the captured flags with bit 1 set, e.g. 6 becomes 7. The changed argument is
        // unboxed and then ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ShareOptionsKt.ShareOptionsList(this.viewModel, this.callback, composer, flags);
        return Unit.INSTANCE;
    }
}
