/*
 * Actions sent to the paywall features handler: close, open the full paywall, or initialise with a
 * selected entitlement icon and an optional source.
 */
package app.paywall.feature

import com.timehop.paywall.EntitlementIconData
import com.timehop.paywall.PaywallActivity

sealed interface PaywallFeaturesAction {
    data object Close : PaywallFeaturesAction
    data object OpenFullPaywall : PaywallFeaturesAction

    data class Initialise(
        val selectedEntitlementIconData: EntitlementIconData,
        val paywallSource: PaywallActivity.PaywallSource?,
    ) : PaywallFeaturesAction
}
