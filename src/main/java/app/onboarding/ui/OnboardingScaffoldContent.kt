/*
 * Hosts the onboarding navigation and reacts to the view model's flows. It copies the enabled flag
 * into the scaffold's loading state and navigates when the source route list changes. When count
 * is non-zero, it shows a message whose text and buttons depend on the sync state. The flows are
 * collected as State, so each emission recomposes, and the one sources state feeds both
 * AuthCompletedEffect and the nav graph.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import onboarding.viewmodel.OnboardingViewModel
import app.onboarding.viewmodel.LoginRoute
import app.onboarding.viewmodel.routeFor
import app.ui.dialog.PhoneEntryState
import app.ui.dialog.PremiumStarsIcon
import com.timehop.data.Provider
import com.timehop.data.SyncState
import com.timehop.onboarding.R

@Composable
public fun OnboardingScaffoldContent(
  scaffold: PhoneEntryState,
  model: OnboardingViewModel,
  navController: NavHostController,
  authHandler: (String) -> Unit,
  onOnboardingComplete: () -> Unit
) {
  val screenState = model.state.collectAsState()
  val sources = model.sources.collectAsState()
  val authState = model.authState.collectAsState()
  val syncState = model.syncState.collectAsState()

  // Written on every recomposition, so the loading indicator always matches enabled.
  scaffold.loadingState.value = screenState.value.enabled
  // A new sources list cancels the previous run and relaunches it, so navigation follows the
  // latest list.
  LaunchedEffect(sources.value) {
    AuthCompletedEffect(model, navController, sources)
  }

  // count holds a string resource id, and zero means there is no message to show.
  if (screenState.value.count != 0) {
    // Keyed on Unit, so the error is logged once each time count becomes non-zero, not on every
    // recomposition.
    LaunchedEffect(Unit) {
      ScreenErrorLogEffect(navController, sources, screenState)
    }
    when (val sync = syncState.value) {
      SyncState.Completed -> {
        // Only the identity-conflict message gets a titled second button; otherwise title is null
        // and signUp receives null.
        val title = if (screenState.value.count == R.string.identity_conflict_signup) {
          stringResource(R.string.identity_conflict_sign_up_create_account_button)
        } else null
        val item = stringResource(screenState.value.count, stringResource(R.string.phone_number))
        scaffold.messageHost.showMessage(message = item, title = title, leftAction = { model.retry() }, rightAction = { model.signUp(title, navController) })
      }
      is SyncState.InProgress -> {
        val title = if (screenState.value.count == R.string.no_timehop_user) {
          stringResource(R.string.no_timehop_user_create_account_button)
        } else null
        // Facebook sync puts the literal provider name into the message; any other provider uses
        // the phone-number string as the format argument.
        val provider = if (sync.provider == Provider.Facebook) {
          "Facebook"
        } else stringResource(R.string.phone_number)
        val message = stringResource(screenState.value.count, provider)
        scaffold.messageHost.showMessage(message = message, title = title, leftAction = { model.retry() }, rightAction = { model.signUp(title, navController) })
      }
      SyncState.Idle -> {
        // Idle shows the bare message with only a retry action.
        scaffold.messageHost.showMessage(stringResource(screenState.value.count), leftAction = { model.retry() })
      }
    }
  }

  Box(modifier = Modifier.fillMaxSize()) {
    PremiumStarsIcon()
    // The graph starts at the login route.
    TimehopAnimatedNavHost(navController, routeFor(LoginRoute)) {
      OnboardingNavGraph(model, navController, authHandler, authState, sources, onOnboardingComplete)
    }
  }
}
