/*
 * Holds a decoded streak-pause reply. No field has a default, so JSON missing any of the four keys
 * fails to decode.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PauseStreakResponse(
    @SerialName("text") val text: String,
    @SerialName("count") val count: Long,
    @SerialName("is_paused") val isPaused: Boolean,
    @SerialName("days_since_paused") val daysSincePaused: Long
)
