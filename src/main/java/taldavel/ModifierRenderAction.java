/*
 * Compose restart lambda: when the runtime calls it with a composer, it renders ShareActionButton
 * again from the captured modifier, style and content, passing flags derived from the captured
 * changed flags.
 */
package taldavel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierRenderAction implements Function2 {
  public final Modifier modifier;
  public final Function1 content;
  public final int changedFlags;
  public final ShareActionButton style;

  /**
   * The constructor takes style before content, as ShareActionButton does, so invoke passes the
   * three values in the same order it received them.
   */
  public ModifierRenderAction(final Modifier modifier, final ShareActionButton style, final Function1 content, final int changedFlags) {
    this.modifier = modifier;
    this.style = style;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(final Object composerArg, final Object changedArg) {
    final Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The second argument is unboxed and ignored; 1 is ORed into the captured flags before updateChangedFlags,
    // so 6 becomes 7.
    final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    TaldaVelViewKt.ShareActionButton(this.modifier, this.style, this.content, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
