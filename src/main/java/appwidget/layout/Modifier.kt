/*
 * Appends a fill dimension element and a scope element to a modifier chain.
 */
package appwidget.layout

import androidx.glance.GlanceModifier
import appwidget.unit.Dimension

internal fun GlanceModifier.wrapModifier(): GlanceModifier {
  val inst = Dimension.Fill
  return this.then(DimensionModifier(inst)).then(ModifierElementScope(inst))
}
