/*
 * A restart callback that re-runs ShareOptionsScreen for the captured view model with the composer
 * it is given.
 */
package app.share.options;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final ShareOptionsViewModel viewModel;
    public final int changedFlags;
    public RecomposeAction(ShareOptionsViewModel viewModel, int changedFlags) {
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is unboxed and ignored. The flags come from the captured
        // value with its lowest bit set, e.g. 4 becomes 5, before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ShareOptionsKt.ShareOptionsScreen(this.viewModel, composer, flags);
        return Unit.INSTANCE;
    }
}
