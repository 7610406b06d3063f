package com.timehop.paywall

import app.features.PeriodInfo
import com.timehop.features.PaywallVersion

/** A plan as the sheet shows it. count is its length in months; label is the full price. */
data class SubscriptionItem(
    val packageId: String,
    val selected: Boolean,
    val count: Int,
    val period: PeriodInfo?,
    val priceMicros: Long,
    val currency: String,
    val label: String,
    val trial: PaywallTrialInfo?,
)

/** A free trial of [days] days. */
data class PaywallTrialInfo(val days: Int)

/** The renewal notice: the full price, and the period's name as a string resource. */
data class PaywallRenewalInfo(val price: String, val period: Int?)

/** The plans sheet's state. */
data class PaywallScaffoldContent(
    val subscriptions: List<SubscriptionItem> = emptyList(),
    val version: PaywallVersion = PaywallVersion.SpaceCents,
    val renewal: PaywallRenewalInfo? = null,
)
