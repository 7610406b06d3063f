package app.paywall.feature

import com.timehop.paywall.EntitlementIconData
import app.presentation.base.ViewState

/**
 * state of the paywall features shown
 *
 * @param mainEntitlementIconData the entitlement icon data that is main displayed
 * @param sideEntitlementIconData the entitlement icon data that is displayed on the side
 * */
data class PaywallFeaturesState(
    val mainEntitlementIconData: EntitlementIconData? = null,
    val sideEntitlementIconData: List<EntitlementIconData> = emptyList(),
) : ViewState
