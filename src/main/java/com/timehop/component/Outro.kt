/*
 * Models the outro component: its text, an image URL and a streak whose paused state, days paused
 * and badge URL map from snake_case JSON keys.
 */
package com.timehop.component

import com.google.gson.annotations.SerializedName

data class Outro(
    @JvmField val text: String,
    @JvmField val imageUrl: String,
    @JvmField val streak: Streak
) : Component {

  class Streak(
      @JvmField val text: String,
      @JvmField val count: Int = 1,
      @JvmField @SerializedName("is_paused") val isPaused: Boolean? = null,
      @JvmField @SerializedName("days_since_paused") val daysSincePaused: Long? = null,
      @JvmField @SerializedName("badge_url") val badgeUrl: String? = null)

  override fun type(): String = "outro"

  override fun compareTo(other: Component): Int {
    // Any non-Outro component sorts after this one, and two outros compare equal.
    if (other !is Outro) return 1

    return 0
  }
}
