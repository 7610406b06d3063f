@file:JvmName("ColorPaletteKt")

package com.timehop.component.metadata

import com.timehop.component.Year
import ui.color.toArgbInt
import ui.theme.contentColor
import ui.theme.customThemeColors

/**
 * Any name not listed, including one from newer data, falls back to a Custom palette with zero
 * colors.
 */
fun Year.getPalette(): ColorPalette = when (colorPalette.name) {
  "eggplant" -> ColorPalette.Eggplant
  "melon" -> ColorPalette.Melon
  "rubber_duck" -> ColorPalette.RubberDuck
  "sky" -> ColorPalette.Sky
  "teal" -> ColorPalette.Teal
  "yoda" -> ColorPalette.Yoda
  else -> ColorPalette.Custom(0, 0, null)
}

// Uses the custom theme's color when one is set, else the palette's secondary color.
fun ColorPalette.textColor(): Int {
  val dataStore = customThemeColors
  return if (dataStore != null) {
    // The palette's own colors are ignored whenever a custom theme store is set.
    dataStore.contentColor().toArgbInt()
  } else {
    secondaryColor
  }
}
