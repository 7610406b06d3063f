/*
 * Logs a Mixpanel event named from the current route minus its last segment, with the screenState
 * info entries as extra properties; it returns early when there is no current destination.
 */
package app.onboarding.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import ui.theme.ThemeInfo
import app.onboarding.viewmodel.OnboardingRoute
import com.timehop.analytics.Mixpanel

public suspend fun ScreenErrorLogEffect(
  navController: NavHostController,
  routeStack: State<List<OnboardingRoute>>,
  screenState: State<ThemeInfo>
) {
  val empty = routeStack.value.isEmpty()
  val screenParams = screenState.value.info.map { (key, value) -> key to value }.toTypedArray()
  val route = navController.currentDestination?.route ?: return
  // Routes are " - "-separated; the last part names the screen, the rest the event.
  if (!empty) {
    // For route "A - B - C" this gives "A - B - Error" with screen "C"; a route without a
    // separator gives just " - Error".
    val logId = route.split(" - ").dropLast(1).joinToString(" - ", postfix = " - Error")
    val screen = route.split(" - ").last()
    Mixpanel.log(logId, "screen" to screen, *screenParams)
  } else {
    // An empty route stack logs the " - Failed" form instead, without a screen property.
    val el = route.split(" - ").dropLast(1).joinToString(" - ", postfix = " - Failed")
    Mixpanel.log(el, *screenParams)
  }
}
