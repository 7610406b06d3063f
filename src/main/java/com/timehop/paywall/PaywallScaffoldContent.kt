/*
 * Hosts the paywall navigation graph over a full-screen tinted background whose alpha follows
 * progress.
 */
package com.timehop.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.dialog.PhoneEntryState

@Composable
fun PaywallScaffoldContent(
    progress: State<Float>,
    config: NavHostController,
    headline: String,
    activity: PaywallActivity,
    source: PaywallActivity.PaywallSource,
    iconData: EntitlementIconData?,
    scaffoldState: PhoneEntryState
) {

    Box(
        modifier = Modifier
            .background(Color(-8225162).copy(alpha = progress.value))
            .fillMaxSize()
    ) {
        // headline serves as the start route, so it must match a route that paywallNavGraph
        // registers.
        NavHost(
            navController = config,
            startDestination = headline,
        ) {
            paywallNavGraph(activity, source, scaffoldState, iconData)
        }
    }

}
