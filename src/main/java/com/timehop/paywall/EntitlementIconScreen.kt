/*
 * Shows the paywall features screen, first running EntitlementIconEffect so that the same view
 * model is initialised with the icon data and source.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import app.paywall.feature.showPaywallFeatures

@Composable
fun EntitlementIconScreen(iconData: EntitlementIconData?, activity : PaywallActivity, source: PaywallActivity.PaywallSource) {

    EntitlementIconEffect(iconData, activity, source)
    //paywall features screen

    showPaywallFeatures(activity.paywallFeaturesViewModel.value)
}
