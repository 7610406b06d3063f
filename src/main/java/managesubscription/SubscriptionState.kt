/*
 * Turns the coordinator's membership state and membership option into a SubscriptionState and
 * publishes it in flow. Nothing updates flow until observeSubscriptions runs, and that call
 * suspends while the combined flows keep collecting.
 */
package managesubscription

import app.features.SubscriptionCoordinator
import com.timehop.features.MembershipOption
import com.timehop.paywall.EntitlementIconData
import com.timehop.settings.managesubscription.SubscriptionStatus
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

enum class SubscriptionPeriod { Monthly, Yearly }

/** The subscription shown: its status, period, dates (formatted), store product and the perks it gives. */
data class SubscriptionState(
    val status: SubscriptionStatus = SubscriptionStatus.Active,
    val period: SubscriptionPeriod = SubscriptionPeriod.Monthly,
    val startDate: String? = null,
    val endDate: String? = null,
    val sku: String? = null,
    val entitlements: List<EntitlementIconData> = emptyList(),
)

/** Keeps [flow] to the store's membership: the first active entitlement gives the dates and the product. */
class SubscriptionStateSource(private val subscriptionCoordinator: SubscriptionCoordinator, val scope: CoroutineScope) {
    /**
     * Holds the defaults (Active, Monthly, no dates, no perks) until the first combined value
     * arrives.
     */
    val flow = MutableStateFlow(SubscriptionState())

    suspend fun observeSubscriptions() {
        // combine waits until both flows have emitted once, then recomputes on each emission of
        // either.
        combine(subscriptionCoordinator.getMembershipState(), subscriptionCoordinator.getMembershipOptionFlow()) { state, option ->
            val entitlement = state.activeEntitlements.firstOrNull()
            val trial = option == MembershipOption.Trial
            // Without an active entitlement, renews counts as true, so the status is InTrial or
            // Active.
            val renews = entitlement?.willRenew ?: true
            val end = entitlement?.expirationDate
            SubscriptionState(
                status = when {
                    // A sync issue outranks both the trial and the renewal checks.
                    state.hasSyncIssue -> SubscriptionStatus.FixMe
                    trial -> if (renews) SubscriptionStatus.InTrial else SubscriptionStatus.TrialCancelled
                    else -> if (renews) SubscriptionStatus.Active else SubscriptionStatus.Cancelled
                },
                // A period longer than a month (from the last purchase to the expiry) is a yearly one.
                period = if (end != null && end.time - entitlement.latestPurchaseDate.time > TimeUnit.DAYS.toMillis(31)) {
                    // Example: a purchase on day 0 with expiry on day 365 spans 365 days, over 31,
                    // so Yearly. A 30-day span stays Monthly.
                    SubscriptionPeriod.Yearly
                } else {
                    // A missing expiry date also lands here.
                    SubscriptionPeriod.Monthly
                },
                startDate = entitlement?.originalPurchaseDate?.let(::format),
                endDate = end?.let(::format),
                sku = entitlement?.productPlanIdentifier ?: entitlement?.productIdentifier?.productIdentifier,
                entitlements = if (option == MembershipOption.None) emptyList() else EntitlementIconData.entries,
            )
        }.collect { flow.value = it }
    }

    /**
     * Uses the default locale's medium date style at call time, so the text follows the device
     * locale.
     */
    private fun format(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
