package app.paywall

import app.features.PurchaseErrorState
import com.timehop.features.EntitlementFlow

/**
 * Told how a purchase's entitlement arrives, with null on success or the error.
 */
typealias PurchaseCallback = (EntitlementFlow, PurchaseErrorState?) -> Unit
