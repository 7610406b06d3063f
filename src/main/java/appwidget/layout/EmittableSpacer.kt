/*
 * Leaf Glance layout node holding only a modifier. copy makes a new spacer with the same modifier.
 */
package appwidget.layout

import androidx.glance.Emittable
import androidx.glance.GlanceModifier

class EmittableSpacer : Emittable {
  override var modifier: GlanceModifier = GlanceModifier

  override fun copy(): Emittable = EmittableSpacer().also {
      it.modifier = modifier
  }

  override fun toString(): String {
      return "EmittableSpacer(modifier=$modifier)"
  }
}
