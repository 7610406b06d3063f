/*
 * Holds one purchase record for the backend, with the JSON keys given by SerialName; the primary
 * constructor takes every field, including store.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class for serializing Entitlement Request Details to be sent to the backend
 */
@Serializable
data class EntitlementRequestDetails(
    @SerialName("entitlement_id") val entitlementId: String,
    @SerialName("transaction_id") val transactionId: String,
    @SerialName("product_id") val productId: String,
    @SerialName("product_plan_id") val productPlanId: String,
    @SerialName("purchased_at") val purchasedAt: Long,
    @SerialName("store") val store: String
) {
    /**
     * Sets store to "play_store" for callers passing only five purchase values; a call that also
     * passes store resolves to the primary constructor instead.
     */
    constructor(entitlementId: String, transactionId: String, productId: String, productPlanId: String, purchasedAt: Long): this(
        entitlementId = entitlementId,
        transactionId = transactionId,
        productId = productId,
        productPlanId = productPlanId,
        purchasedAt = purchasedAt,
        store = "play_store"
    )
}
