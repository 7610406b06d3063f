package app.features

import com.timehop.features.SubscriptionUnit

/**
 * Entitlements keyed by entitlement id; activeEntitlementIds is a subset of those keys, while
 * allPurchasedProductIds holds the product ids of the active subscriptions.
 */
data class CustomerInfoState(
    val entitlements: Map<String, EntitlementData>,
    val activeEntitlementIds: Set<String>,
    val allPurchasedProductIds: Set<String>,
)

data class MembershipState(
    val activeEntitlements: List<EntitlementData>,
    val hasSyncIssue: Boolean,
)

data class PurchaseErrorState(
    val errorCode: Int,
    val errorMessage: String,
    val errorUnderlyingMessage: String,
)

data class PeriodInfo(
    val value: Int,
    val unit: SubscriptionUnit,
)

data class PriceInfo(
    val period: Int,
    val periodUnit: SubscriptionUnit,
    val priceAmountMicros: Long,
)

data class SubscriptionOptionInfo(
    val pricingPhases: List<PriceInfo>,
)
