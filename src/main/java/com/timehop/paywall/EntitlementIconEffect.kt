/*
 * Sends an Initialise action, built from the icon data and paywall source, to the activity's
 * paywall features view model.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.paywall.feature.PaywallFeaturesAction

@Composable
fun EntitlementIconEffect(iconData: EntitlementIconData?, activity: PaywallActivity, source: PaywallActivity.PaywallSource) {
    // Keyed on iconData, so each new value sends a fresh action; a null value sends nothing.
    LaunchedEffect(iconData) {
        iconData?.let {
            val paywallFeaturesViewModel = activity.paywallFeaturesViewModel.value
            val action = PaywallFeaturesAction.Initialise(it, source)

            paywallFeaturesViewModel.viewModelScope.launch {
                paywallFeaturesViewModel.handleAction(action)
            }
        }
    }
}
