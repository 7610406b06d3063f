package app.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import onboarding.viewmodel.OnboardingViewModel
import app.onboarding.viewmodel.LoginRoute
import app.onboarding.viewmodel.routeFor
import app.ui.dialog.PhoneEntryState
import app.ui.dialog.PremiumStarsIcon
import app.ui.dialog.showMessage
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

  scaffold.snackbarHostState.value = screenState.value.enabled
  // Reruns whenever the sources list changes. AuthCompletedEffect navigates only when that list is
  // non-empty.
  LaunchedEffect(sources.value) {
    AuthCompletedEffect(model, navController, sources)
  }

  // info holds a string resource id, and zero means there is no message to show.
  if (screenState.value.info != 0) {
    // Keyed on Unit, so the error is logged once each time info becomes non-zero, not on every
    // recomposition.
    LaunchedEffect(Unit) {
      ScreenErrorLogEffect(navController, sources, screenState)
    }
    when (val sync = syncState.value) {
      SyncState.Completed -> {
        // The extra button title is set only for the identity-conflict message. Otherwise it stays
        // null.
        val title = if (screenState.value.info == R.string.identity_conflict_signup) {
          get(R.string.identity_conflict_sign_up_create_account_button)
        } else null
        val item = get(screenState.value.info, get(R.string.phone_number))
        scaffold.messageHost.showMessage(message = item, title = title, onPositiveAction = { model.retry() }, onNegativeAction = { model.signUp(title, navController) })
      }
      is SyncState.InProgress -> {
        val title = if (screenState.value.info == R.string.no_timehop_user) {
          get(R.string.no_timehop_user_create_account_button)
        } else null
        // Only Facebook is named literally. Any other provider gets the phone-number string.
        val provider = if (sync.provider == Provider.Facebook) {
          "Facebook"
        } else get(R.string.phone_number)
        val message = get(screenState.value.info, provider)
        scaffold.messageHost.showMessage(message = message, title = title, onPositiveAction = { model.retry() }, onNegativeAction = { model.signUp(title, navController) })
      }
      SyncState.Idle -> {
        scaffold.messageHost.showMessage(get(screenState.value.info)) { model.retry() }
      }
    }
  }

  Box(modifier = Modifier.fillMaxSize()) {
    PremiumStarsIcon()
    // LoginRoute is the start destination of the graph.
    TimehopAnimatedNavHost(navController, routeFor(LoginRoute)) {
      OnboardingNavGraph(model, navController, authHandler, authState, sources, onOnboardingComplete)
    }
  }
}
