/*
 * Holds the user's settings as a kotlinx-serialization model whose snake_case JSON keys map to the
 * camelCase properties.
 */
package com.timehop.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Preferences(
    val notifications: Boolean? = null,
    @SerialName("email_announcements") val emailAnnouncements: Boolean? = null,
    @SerialName("data_sharing") val dataSharing: Boolean = true,
    @SerialName("us_privacy_notice") val usPrivacyNotice: Boolean? = null,
    @SerialName("us_privacy_optout") val usPrivacyOptout: Boolean? = null,
    @SerialName("show_gdpr") val showGdpr: Boolean? = null,
    @SerialName("show_uspo") val showUspo: Boolean? = null,
    @SerialName("disable_watermark") val disableWatermark: Boolean? = null,
    @SerialName("reverse_timeline") val reverseTimeline: Boolean? = null,
    @SerialName("disable_retrovideo") val disableRetrovideo: Boolean? = null,
)
