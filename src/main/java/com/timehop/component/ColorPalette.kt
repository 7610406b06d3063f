package com.timehop.component

/**
 * The private constructor stops code outside this class from creating instances.
 */
@JvmInline
value class ColorPalette private constructor(val name: String)
