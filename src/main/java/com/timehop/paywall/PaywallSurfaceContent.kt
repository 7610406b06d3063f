/*
 * Places the paywall scaffold content inside a transparent AppScaffold and passes the scaffold's
 * lambda argument down as scaffoldState. It also uses isShown to report whether this composable is
 * in the composition.
 */
package com.timehop.paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import scaffold.AppScaffold

@Composable
fun PaywallSurfaceContent(
    progress: State<Float>,
    config: NavHostController,
    headline: String,
    activity: PaywallActivity,
    source: PaywallActivity.PaywallSource,
    iconData: EntitlementIconData?,
    isShown: MutableState<Boolean>
) {
    AppScaffold(
        backgroundColor = Color.Transparent,
        content = {
           PaywallScaffoldContent(
                progress = progress,
                config = config,
                headline = headline,
                activity = activity,
                source = source,
                iconData = iconData,
                scaffoldState = it
            )
        }
    )

    // Keyed on Unit, so it sets isShown once on entry and clears it once when the composable
    // leaves the composition.
    DisposableEffect(Unit) {
        isShown.value = true
        onDispose {
            isShown.value = false
        }
    }
}
