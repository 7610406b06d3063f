package app.features

/**
 * Told by the entitlement store when a sync switches on an entitlement that was off.
 */
fun interface PurchaseTracker {
    fun trackNewPurchase()
}
