/*
 * Outer layer of the paywall UI that wraps PaywallSurfaceContent in the app's themed scaffold and
 * passes every argument through unchanged. The call chain runs from this body to the surface, then
 * the scaffold content, then the nav host, and each layer adds one wrapper.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import ui.theme2.AppTheme

@Composable
fun PaywallBodyContent(
    progress: State<Float>,
    config: NavHostController,
    headline: String,
    activity: PaywallActivity,
    source: PaywallActivity.PaywallSource,
    iconData: EntitlementIconData?,
    isShown: MutableState<Boolean>
) {
    AppTheme.themedScaffold {
        PaywallSurfaceContent(
            progress = progress,
            config = config,
            headline = headline,
            activity = activity,
            source = source,
            iconData = iconData,
            isShown = isShown
        )
    }
}
