/*
 * Renders the entitlement onboarding destination. It reads the flow index and the JSON request
 * from the navigation arguments, starts the onboarding view model, then shows the onboarding
 * screen.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.timehop.data.EntitlementRequest
import com.timehop.features.EntitlementFlow
import entitlementonboarding.EntitlementOnboardingScreen
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Composable
fun PaywallRouteScreen(activity : PaywallActivity, navBackStackEntry: NavBackStackEntry) {
    // getOrNull turns any out-of-range index into a null flow, including the -1 used when there
    // are no arguments.
    val flow = EntitlementFlow.entries.getOrNull(navBackStackEntry.arguments?.getInt("entitlement_flow") ?: -1)
    // An absent argument gives null, while malformed JSON makes decodeFromString throw.
    val request = navBackStackEntry.arguments?.getString("entitlement_request")
        ?.let { Json.decodeFromString<EntitlementRequest>(it) }

    EntitlementRequestEffect(activity, flow, request)

    val onboardingViewModel=   activity.onboardingViewModel.value
    val onboardingUiState = activity.onboardingUiState.value
    EntitlementOnboardingScreen(
        viewModel = onboardingViewModel,
        uiState = onboardingUiState,
    )
}
