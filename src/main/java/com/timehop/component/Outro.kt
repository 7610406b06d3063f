package com.timehop.component

import W9.b_2

data class Outro(
    @JvmField val text: String,
    @JvmField val imageUrl: String,
    @JvmField val streak: Streak
) : Component {

  class Streak(
      @JvmField val text: String,
      @JvmField val count: Int = 1,
      @JvmField @b_2("is_paused") val isPaused: Boolean? = null,
      @JvmField @b_2("days_since_paused") val daysSincePaused: Long? = null,
      @JvmField @b_2("badge_url") val badgeUrl: String? = null)

  override fun type(): String = "outro"

  /**
   * An Outro sorts after every other component type, and two Outros compare equal whatever their
   * contents.
   */
  override fun compareTo(other: Component): Int {
    if (other !is Outro) return 1

    return 0
  }
}
