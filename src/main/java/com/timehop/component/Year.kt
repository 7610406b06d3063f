/*
 * Represents one year's span of content cards, with its palette and banner, and decides how it
 * orders against other components.
 */
package com.timehop.component

import java.util.Date

data class Year(
  val start: Date,
  val end: Date,
  val colorPalette: ColorPalette,
  val banner: Banner,
  val cards: List<Content> = listOf(),
  val isReverseTimeline: Boolean,
) : Container {

  override fun getTimestamp(): Long = start.time

  override fun compareTo(other: Component): Int {
    // The checks run in order: this year always sorts before an Outro, then a prompt card puts it
    // after the other, then reversed timelines use compareToReversed.
    return if (other is Outro) {
      -1
    } else if (cards.any { it.isPrompt() }) {
      1
    } else if (isReverseTimeline) {
      compareToReversed(other)
    } else {
      super<Container>.compareTo(other)
    }
  }

  override fun items(): List<Content> = cards

  override fun type(): String = "year"
}
