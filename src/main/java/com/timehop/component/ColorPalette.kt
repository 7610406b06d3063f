package com.timehop.component

/**
 * The name of a year's palette, as the server sends it.
 */
@JvmInline
value class ColorPalette(val name: String)
