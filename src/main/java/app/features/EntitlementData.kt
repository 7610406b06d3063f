/*
 * Holds one entitlement's purchase record; as a data class, equality and copy cover all nine
 * fields, and the expiry and unsubscribe dates may be null.
 */
package app.features

import com.timehop.features.SubscriptionPlan
import java.util.Date

data class EntitlementData(
    val identifier: String,
    val isActive: Boolean,
    val expirationDate: Date?,
    val originalPurchaseDate: Date,
    val latestPurchaseDate: Date,
    val productIdentifier: SubscriptionPlan,
    val productPlanIdentifier: String?,
    val unsubscribeDate: Date?,
    val willRenew: Boolean
)
