/*
 * Single modifier element that carries a Dimension. foldIn hands only this element to the
 * operation, and then, any and all use the interface defaults.
 */
package appwidget.layout

import androidx.glance.GlanceModifier
import appwidget.unit.Dimension

internal class ModifierElementScope(val scope: Dimension) : GlanceModifier.Element {
  override fun <R> foldIn(initial: R, operation: (R, GlanceModifier.Element) -> R): R =
      operation.invoke(initial, this)

  override fun then(other: GlanceModifier): GlanceModifier =
      super.then(other)

  override fun any(predicate: (GlanceModifier.Element) -> Boolean): Boolean =
      super.any(predicate)

  override fun all(predicate: (GlanceModifier.Element) -> Boolean): Boolean =
      super.all(predicate)
}
