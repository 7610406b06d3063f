package taldavel;

import app.features.ThemeColorProvider;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that renders TaldaVelView again with the captured state, theme and content.
 */
public final class GroupRenderAction implements Function2 {
  public final TaldaVelState state;
  public final ThemeColorProvider params;
  public final Function1 content;
  public final int changedFlags;

  public GroupRenderAction(final TaldaVelState state, final ThemeColorProvider params, final Function1 content, final int changedFlags) {
    this.state = state;
    this.params = params;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second argument is ignored; 1 is ORed into the captured flags before updateChangedFlags, so 2
    // becomes 3.
    final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    TaldaVelViewKt.TaldaVelView(this.state, this.params, this.content, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
