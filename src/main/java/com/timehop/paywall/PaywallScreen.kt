/*
 * Renders the paywall from the activity's paywall view model and initialises that model once per
 * paywallSource.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.dialog.PhoneEntryState

@Composable
fun PaywallScreen(
    paywallSource: PaywallActivity.PaywallSource,
    activity: PaywallActivity,
    navHostState: PhoneEntryState
) {

    val paywallUiState = activity.paywallViewModel.value
    LaunchedEffect(paywallSource) {
        activity.paywallViewModel.value.onAction(PaywallAction.Initialise(paywallSource))
    }

    // Calls another overload that takes state and scaffoldState, not this function recursively.
    PaywallScreen(
        state = paywallUiState,
        scaffoldState = navHostState,
    )

}
