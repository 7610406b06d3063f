/*
 * Reads the activity's onboarding UI state and renders it with OnboardingContent, keeping no state
 * of its own.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import com.timehop.paywall.onboarding.OnboardingContent

/**
 * Entry point composable for onboarding phase
 */
@Composable
fun OnboardingScreen(activity : PaywallActivity){
    val uiState = activity.onboardingUiState.value
    OnboardingContent(
        uiState = uiState
    )
}
