/*
 * Modifier element holding padding for the absolute left and right sides, the relative start and
 * end sides, and top and bottom. Each side defaults to zero. As a single element, foldIn passes
 * itself to the operation once, and chaining and predicates use the interface defaults.
 */
package appwidget.layout

import androidx.glance.GlanceModifier

/**
 * Being a data class, two instances are equal only when all six sides match.
 */
internal data class PaddingModifier(
  val left: PaddingDimension = PaddingDimension(),
  val start: PaddingDimension = PaddingDimension(),
  val top: PaddingDimension = PaddingDimension(),
  val right: PaddingDimension = PaddingDimension(),
  val end: PaddingDimension = PaddingDimension(),
  val bottom: PaddingDimension = PaddingDimension()
) : GlanceModifier.Element {
  override fun <R> foldIn(initial: R, operation: (R, GlanceModifier.Element) -> R): R =
      operation.invoke(initial, this)

  override fun then(other: GlanceModifier): GlanceModifier =
      super.then(other)

  override fun any(predicate: (GlanceModifier.Element) -> Boolean): Boolean =
      super.any(predicate)

  override fun all(predicate: (GlanceModifier.Element) -> Boolean): Boolean =
      super.all(predicate)
}
