/*
 * Glance layout node for a row that holds a modifier and child nodes. copy duplicates each child
 * recursively.
 */
package appwidget.layout

import androidx.glance.Emittable
import androidx.glance.EmittableWithChildren
import androidx.glance.GlanceModifier

class EmittableRow : EmittableWithChildren() {
  override var modifier: GlanceModifier = GlanceModifier

  override fun copy(): Emittable = EmittableRow().also {
        it.modifier = modifier
        it.children.addAll(children.map { child -> child.copy() })
    }

  override fun toString(): String {
      // The alignments printed are fixed values built here, not fields of the row.
      return "EmittableRow(" +
              "modifier=$modifier, " +
              "horizontalAlignment=${Alignment.Horizontal(0)}, " +
              "verticalAlignment=${Alignment.Vertical(0)}, " +
              "children=[\n${childrenToString()}\n])"
  }
}
