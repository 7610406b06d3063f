package taldavel;

import app.features.ThemeColorProvider;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that renders TaldaVelScreen again from the captured view model and theme.
 */
public final class ModelRenderAction implements Function2 {
  public final TaldaVelViewModel viewModel;
  public final ThemeColorProvider config;
  public final int changedFlags;

  public ModelRenderAction(final TaldaVelViewModel viewModel, final ThemeColorProvider config, final int changedFlags) {
    this.viewModel = viewModel;
    this.config = config;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second argument is ignored; 1 is ORed into the captured flags before updateChangedFlags, so 0
    // becomes 1.
    final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    TaldaVelViewKt.TaldaVelScreen(this.viewModel, this.config, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
