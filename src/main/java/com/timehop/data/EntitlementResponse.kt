package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for deserializing the backend's Entitlement object wrapped in "entitlements": {}
 */
@Serializable
data class EntitlementResponse(
    @SerialName("entitlements") val entitlementDetails: EntitlementDetails? = null,
)
