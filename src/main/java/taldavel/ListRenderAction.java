package taldavel;

import app.features.ThemeColorProvider;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Restart lambda that renders TaldaVelContent again with all seven captured values.
 */
public final class ListRenderAction implements Function2 {
  public final Modifier modifier;
  public final List items;
  public final ShareActionButton state;
  public final ThemeColorProvider theme;
  public final Function1 content;
  public final boolean enabled;
  public final int changedFlags;

  public ListRenderAction(final Modifier modifier, final List items, final ShareActionButton state, final ThemeColorProvider theme, final Function1 content, final boolean enabled, final int changedFlags) {
    this.modifier = modifier;
    this.items = items;
    this.state = state;
    this.theme = theme;
    this.content = content;
    this.enabled = enabled;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second argument is ignored; 1 is ORed into the captured flags before updateChangedFlags, so 8
    // becomes 9.
    final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    // The argument order must match TaldaVelContent: modifier, items, button, theme, content,
    // enabled.
    TaldaVelViewKt.TaldaVelContent(this.modifier, this.items, this.state, this.theme, this.content, this.enabled, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
