package appwidget.layout

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier

// Re-invokes the spacer composable with the captured modifier on recomposition.
internal class ContentLambda(val modifier: GlanceModifier, val changed: Int) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, value: Int) {
    // Turns bit 0 on in the changed flags passed to Spacer; all other bits pass through unchanged.
    Spacer(modifier, composer, changed or 0x1)
  }
}
