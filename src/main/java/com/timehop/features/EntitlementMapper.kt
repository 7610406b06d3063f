/*
 * Converts an SDK CustomerInfo into the app's CustomerInfoState in one stateless call. Each entry
 * in the SDK's full entitlement map becomes an EntitlementData under the same id. The
 * active-entitlement keys and active subscription ids are passed through unchanged.
 */
package com.timehop.features

import app.features.CustomerInfoState
import app.features.EntitlementData
import com.revenuecat.purchases.CustomerInfo

/**
 * Maps the SDK's [CustomerInfo] into the [CustomerInfoState] data model.
 */
internal object EntitlementMapper {
    fun fromCustomerInfo(customerInfo: CustomerInfo): CustomerInfoState {
        val entitlements =
            customerInfo.entitlements.all.entries.associate { (id, info) ->
                id to
                    EntitlementData(
                        identifier = info.identifier,
                        isActive = info.isActive,
                        expirationDate = info.expirationDate,
                        originalPurchaseDate = info.originalPurchaseDate,
                        latestPurchaseDate = info.latestPurchaseDate,
                        productIdentifier =
                            SubscriptionPlan.entries.firstOrNull {
                                // Matches by product identifier. An unmatched or absent product
                                // falls back to SubscriptionPlan.NONE, so this field is never
                                // null.
                                it.productIdentifier == info.productIdentifier
                            } ?: SubscriptionPlan.NONE,
                        productPlanIdentifier = info.productPlanIdentifier ?: "",
                        unsubscribeDate = info.unsubscribeDetectedAt,
                        willRenew = info.willRenew,
                    )
            }
        // Only active entitlements contribute ids here, so an expired entry still appears in
        // entitlements but not in activeEntitlementIds.
        val entitlementIds = customerInfo.entitlements.active.keys
        val allProductIds = customerInfo.activeSubscriptions

        return CustomerInfoState(
            entitlements = entitlements,
            activeEntitlementIds = entitlementIds,
            allPurchasedProductIds = allProductIds,
        )
    }
}
