/*
 * Holds one purchasable package's offering, product, display and price data as an immutable value.
 * Price appears both as display text and as micros with a currency code, and period may be null.
 */
package com.timehop.features

import app.features.PeriodInfo
import app.features.SubscriptionOptionInfo

data class SubscriptionPackage(
    val offeringId: String,
    val packageId: String,
    val productId: String,
    val title: String,
    val description: String,
    val price: String,
    val priceMicros: Long,
    val currencyCode: String,
    val period: PeriodInfo?,
    val isActive: Boolean,
    val subscriptionOptions: List<SubscriptionOptionInfo>,
    val metadata: Map<String, Any>,
)
