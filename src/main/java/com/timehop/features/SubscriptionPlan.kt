package com.timehop.features

/**
 * The store products an entitlement can come from, matched by product identifier. The store's
 * product ids are not known here, so every product maps to NONE.
 */
enum class SubscriptionPlan(val productIdentifier: String) {
    NONE(""),
}
