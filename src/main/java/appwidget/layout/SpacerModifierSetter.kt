/*
 * Lambda that assigns the given modifier to the receiving EmittableSpacer.
 */
package appwidget.layout

import androidx.glance.GlanceModifier

internal object SpacerModifierSetter {
  val setter: EmittableSpacer.(GlanceModifier) -> Unit = { modifier = it }
}
