package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for serializing an EntitlementRequest to be sent to the backend
 */
@Serializable
data class EntitlementRequest(
    @SerialName("provider") val provider: String,
    @SerialName("entitlements") val entitlements: List<EntitlementRequestDetails>
) {
    /**
     * Fixes the provider to "revenuecat", so callers pass only the entitlement list.
     */
    constructor(entitlements: ArrayList<EntitlementRequestDetails>): this(
        provider = "revenuecat",
        entitlements = entitlements
    )
}
