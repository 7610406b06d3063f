package com.timehop.data

import com.timehop.features.SubscriptionEntitlement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for deserializing the backend's Entitlement object
 */
@Serializable
data class EntitlementDetails(
    @SerialName("ad_free") val adFree: Boolean? = null,
    @SerialName("advanced_preferences") val advancedPreferences: Boolean? = null,
    @SerialName("streak_pause") val ralnoLin: Boolean? = null,
    @SerialName("time_skip") val timeSkip: Boolean? = null,
    @SerialName("time_jump") val timeJump: Boolean? = null,
) {

    /**
     * Generate a [Map] of [SubscriptionEntitlement] values, leaving out those whose [Boolean] is null.
     * @return [Map] of [SubscriptionEntitlement]
     */
    fun entitlementMap(): Map<SubscriptionEntitlement, Boolean> {
        // mapOf keeps insertion order, so the result iterates in this listed order; a response
        // with every field null yields an empty map.
        return mapOf(
            SubscriptionEntitlement.AdFree to this.adFree,
            SubscriptionEntitlement.AdvancedPreferences to this.advancedPreferences,
            SubscriptionEntitlement.RalnoLin to this.ralnoLin,
            SubscriptionEntitlement.TimeJump to this.timeJump,
            SubscriptionEntitlement.TimeSkip to this.timeSkip,
        ).filter {
            // Null means the backend sent no value for that entitlement, so it is dropped rather
            // than read as false; this filter is what keeps the `!!` below from throwing.
            it.value != null
        }.mapValues { it.value!! }
    }
}
