/*
 * Decodes one share frame from JSON; only the label is required, flags default false, variations
 * empty.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareFrame(
    @SerialName("mixpanel_label")
    val mixpanelLabel: String,
    val preselected: Boolean = false,
    @SerialName("track_user_events")
    val trackUserEvents: Boolean = false,
    val variations: List<String> = listOf()
)
