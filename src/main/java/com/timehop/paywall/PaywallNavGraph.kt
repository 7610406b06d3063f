/*
 * Registers the paywall's four screens on a navigation graph, each built with the host activity;
 * the plans and icon screens also get the source. Three routes are plain names, while the
 * animation route reads an integer flow and a nullable string request from its path.
 */
package com.timehop.paywall

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.dialog.PhoneEntryState

/** The paywall's routes: the plans, the features primer, the walkthrough and the entitlement animation. */
fun NavGraphBuilder.paywallNavGraph(
    activity: PaywallActivity,
    source: PaywallActivity.PaywallSource,
    scaffoldState: PhoneEntryState,
    iconData: EntitlementIconData?,
) {
    composable(PaywallNavigation.Main.name) { PaywallScreen(source, activity, scaffoldState) }
    composable(PaywallNavigation.EntitlementIcon.name) { EntitlementIconScreen(iconData, activity, source) }
    composable(PaywallNavigation.Onboarding.name) { OnboardingScreen(activity) }
    // PaywallRouteScreen gets the back-stack entry and reads both arguments from it.
    composable(
        "Animation/{entitlement_flow}/{entitlement_request}",
        arguments = listOf(
            navArgument("entitlement_flow") { type = NavType.IntType },
            navArgument("entitlement_request") { type = NavType.StringType; nullable = true },
        ),
    ) { PaywallRouteScreen(activity, it) }
}
