/*
 * Starts the onboarding view model for the given flow and request each time either one changes;
 * both may be null and are passed through unchanged.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.timehop.data.EntitlementRequest
import com.timehop.features.EntitlementFlow
import kotlinx.coroutines.launch

@Composable
fun EntitlementRequestEffect(
    activity: PaywallActivity,
    flow: EntitlementFlow?,
    request: EntitlementRequest?
) {
    LaunchedEffect(flow, request) {
        val onboardingViewModel = activity.onboardingViewModel.value

        // The two calls run as separate launches in the view model's scope, so neither waits for
        // the other and both outlive this effect.
        onboardingViewModel.viewModelScope.launch {
            onboardingViewModel.startAnimation(flow, request)
        }

        onboardingViewModel.viewModelScope.launch {
            onboardingViewModel.observeEvents()
        }
    }
}
