/*
 * Compose restart lambda that, given a composer, renders ShareActionItem again with the captured
 * share action, theme and content, and passes on the captured changed flags after
 * updateChangedFlags.
 */
package taldavel;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.features.ThemeColorProvider;

public final class ThemedRenderAction implements Function2 {
  public final ShareAction state;
  public final ThemeColorProvider theme;
  public final Function1 content;
  public final int changedFlags;

  /**
   * The fields are set once here and reused unchanged on every restart, so each re-render sees the
   * same state, theme and content references.
   */
  public ThemedRenderAction(final ShareAction state, final ThemeColorProvider theme, final Function1 content, final int changedFlags) {
    this.state = state;
    this.theme = theme;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second argument is ignored; 1 is ORed into the captured flags before updateChangedFlags, so 4
    // becomes 5.
    final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    TaldaVelViewKt.ShareActionItem(this.state, this.theme, this.content, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
