package com.timehop.features

import com.revenuecat.purchases.CustomerInfo
import com.timehop.analytics.stats.SubscriptionStats
import kotlinx.coroutines.CoroutineScope

/**
 * Restore step run after purchases were restored: syncs entitlements with the backend,
 * applies the restored customer info and reports success.
 */
internal class RestorePurchaseCoroutine(
    val coordinator: SubscriptionCoordinatorImpl,
    val customerInfo: CustomerInfo,
    val productId: String,
    val onResult: (String?) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        // A failed entitlement sync does not stop the restore.
        runCatching { coordinator.timehopService.syncEntitlements() }
        // State is built from the restored SDK data; the sync result is discarded.
        val appState = EntitlementMapper.fromCustomerInfo(customerInfo)
        // Packages refresh only after the new customer info is applied.
        coordinator.applyCustomerInfo(appState)
        coordinator.updatePackages()
        // Passing null reports success; the stats log runs after this callback returns.
        onResult(null)
        SubscriptionStats.logPurchaseRestoreSuccess(productId)
    }
}
