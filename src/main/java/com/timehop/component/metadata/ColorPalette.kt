/*
 * Defines fixed palettes as singletons plus a Custom variant that takes any values, each with a
 * primary, secondary and optional text color as Int.
 */
package com.timehop.component.metadata

sealed class ColorPalette(
  val primaryColor: Int,
  val secondaryColor: Int,
  val textColor: Int?,
) {
  class Custom(
    primaryColor: Int,
    secondaryColor: Int,
    textColor: Int?,
  ) : ColorPalette(primaryColor, secondaryColor, textColor)

  /**
   * Every named palette leaves textColor null, while Custom can set one.
   */
  data object Eggplant : ColorPalette(-2592861, -9690039, null)

  data object Melon : ColorPalette(-237772, -7471104, null)

  data object RubberDuck : ColorPalette(-274649, -8625920, null)

  data object Sky : ColorPalette(-15419665, -16755845, null)

  data object Teal : ColorPalette(-8136742, -16748945, null)

  data object Yoda : ColorPalette(-2761916, -9472243, null)
}
