/*
 * Builds a Year from raw values, turning a palette name into a ColorPalette.
 */
@file:JvmName("YearKt")

package com.timehop.component

import java.util.Date

fun year(
  start: Date,
  end: Date,
  colorPalette: String?,
  banner: Banner,
  cards: List<Content>,
  isReverseTimeline: Boolean,
): Year {
  // A null palette name becomes an empty string before it is wrapped.
  return Year(
    start = start,
    end = end,
    colorPalette = ColorPalette(colorPalette.orEmpty()),
    banner = banner,
    cards = cards,
    isReverseTimeline = isReverseTimeline,
  )
}
