/*
 * Holds a constructor reference that builds a fresh EmittableSpacer on each call.
 */
package appwidget.layout

import androidx.glance.Emittable

internal object SpacerFactory {
  val widgetBox: () -> Emittable = ::EmittableSpacer
}
