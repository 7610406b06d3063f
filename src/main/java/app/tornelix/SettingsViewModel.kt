package app.tornelix

import advertising.AdvertisingSettings
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat as AndroidDateFormat
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import advertising.AppIconManager
import com.timehop.AuthHandler
import com.timehop.analytics.Analytics
import com.timehop.api.IdentityError
import com.timehop.api.TimehopService
import com.timehop.api.getIdentityError
import com.timehop.data.Account
import com.timehop.data.AccountAction
import com.timehop.data.AuthType
import com.timehop.data.ContentSource
import com.timehop.data.Credentials
import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.User
import com.timehop.data.UserRepository
import com.timehop.features.StreakState
import com.timehop.session.SessionManager
import com.timehop.settings.R
import com.timehop.settings.data.UpdateInfo
import com.timehop.sharing.ShareContentBuilder
import coroutines.CoroutineScopeProvider
import features.DataSourceModule
import app.features.EntitlementStore
import app.features.ModuleInstaller
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import flows.readOnly
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.EventLogger
import notifications.notificationManagerFor
import repository.EventsRepository
import app.component.data.FeatureFlagRepository
import repository.MemoryRepository
import repository.UserStreakDataProvider
import repository.dayFormatter
import repository.fallbackDayFormatter
import retrofit2.Response
import content.sourcerepo.ConnectionRepository
import state.SettingsState
import ui.theme.ThemeInfo
import ui.theme.ThemeManager
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class SettingsViewModel(
  application: Application,
  private val contentSourceRepo: ConnectionRepository,
  private val eventsRepo: EventsRepository,
  private val featureFlagsRepo: FeatureFlagRepository,
  private val sessionManager: SessionManager,
  private val userRepository: UserRepository,
  private val service: TimehopService,
  private val memories: MemoryRepository,
  private val advertisingSettings: AdvertisingSettings,
  private val subscriptionCoordinator: SubscriptionCoordinator,
  private val userStreakDataProvider: UserStreakDataProvider,
  private val entitlementFlagsRepository: EntitlementStore,
  private val fluxModeProvider: DataSourceModule,
  themeManager: ThemeManager,
  private val shareUtil: ShareContentBuilder,
  private val scopeProvider: CoroutineScopeProvider,
  private val appIconManager: AppIconManager,
  private val ralnoLinRepository: StreakStateStore,
  private val dynamicModuleProvider: ModuleInstaller,
) : AndroidViewModel(application) {

  var authLauncher: ActivityResultLauncher<Intent>? = null

  private val shortDateFormat: DateFormat =
    AndroidDateFormat.getMediumDateFormat(getApplication<Application>())
  private val calendarInstance: Calendar = Calendar.getInstance()

  private val _sources = MutableStateFlow(emptyList<ContentSource>())
  val memoriesState = readOnly(memories.state)
  private val _user = MutableStateFlow(User())
  private val _loading = MutableStateFlow(ThemeInfo())
  private val notificationManager = notificationManagerFor(application)
  /**
   * Starts from the system setting alone until the first user arrives.
   */
  private val _notificationsEnabled =
    MutableStateFlow(notificationManager.areNotificationsEnabled())
  private val _pendingSyncCount = MutableStateFlow(0)
  private val _pendingRefreshCount = MutableStateFlow(0)
  val themeStringIds: Flow<Int> = themeManager.customThemeFlow.map { it.stringResId }

  private val _streakState = MutableStateFlow(SettingsState(0))
  val streakState = _streakState
  /**
   * With no buffer, emit suspends until every current collector takes the value; with no collector
   * the value is dropped.
   */
  private val _pendingNavigation = MutableSharedFlow<Int>()
  val pendingNavigation = _pendingNavigation
  /**
   * One value can wait in the buffer for a slow collector, so tryEmit succeeds once instead of
   * failing.
   */
  private val _refresh = MutableSharedFlow<Int>(extraBufferCapacity = 1)
  private val _isSigningIn = MutableStateFlow(false)

  init {
    viewModelScope.launch {
      // Each collector runs in its own child coroutine because collect never returns; called in
      // sequence, the later ones would never start.
      launch { loadSources() }
      launch { collectRalnoLin() }
      launch { prefetchMemories() }
      launch { collectUser() }
      launch { collectFlags() }
    }

    // Launched outside the block above, so a failure in one of those collectors cancels its
    // siblings but not this call.
    viewModelScope.launch { fetchUserUtilsData() }
  }

  private val _selectedSource = MutableStateFlow<ContentSource?>(null)
  private val _pendingAction = MutableStateFlow<AccountAction?>(null)
  val isAuthenticated = sessionManager.authenticated
  var analyticsPrefix = "android.settings"

  private suspend fun loadSources() {
    // The one-shot fetch fills the list before the sources flow first emits.
    _sources.update { mapSourcesWithAccounts(contentSourceRepo.fetchSources()) }
    contentSourceRepo.sources.collect { raw -> _sources.update { mapSourcesWithAccounts(raw) } }
  }

  private suspend fun collectRalnoLin() {
    ralnoLinRepository.observePause()
      .onEach { pauseState ->
        _streakState.update { it.copy(paused = pauseState == StreakState.Paused) }
      }
      .collect()
  }

  private suspend fun prefetchMemories() {
    memories.refresh()
  }

  private suspend fun collectUser() {
    userRepository.userFlow.collect { currentUser ->
      _user.value = currentUser
      // createdAt is in seconds; for example, 86,400 becomes 86,400,000 ms, one day after the
      // epoch.
      val timehopDate = Date(TimeUnit.SECONDS.toMillis(currentUser.createdAt))
      _streakState.value =
        _streakState.value.copy(timehopDate = fallbackDayFormatter.value.format(timehopDate))
      // Both the user's preference and the system setting must allow notifications; a null
      // preference counts as off.
      _notificationsEnabled.value =
        (currentUser.preferences.notifications == true) &&
          notificationManager.areNotificationsEnabled()
    }
  }

  private suspend fun collectFlags() {
    entitlementFlagsRepository.statusFlow
      .onEach { isPro -> _streakState.value = _streakState.value.copy(subscribed = isPro) }
      .collect()
  }

  // Sources that are not connected or have no accounts get a single account built from the
  // source itself, flagged as unauthorized if any of their existing accounts is.
  private fun mapSourcesWithAccounts(from: List<ContentSource>): List<ContentSource> =
    from.map { c ->
      if (c.isConnected && c.accounts.isNotEmpty()) {
        // Connected sources with accounts pass through unchanged.
        c
      } else {
        // An empty account list yields false, so a source with no accounts is shown as authorized.
        val unauthorized = c.accounts.any { it.unauthorized }
        c.withAccounts(
          listOf(
            Account(c.source, c.displayName, unauthorized),
          ),
        )
      }
    }

  /**
   * Converts a day date string to a medium-length date in the user's locale. If [iso] is null or
   * empty, null is returned.
   *
   * @param iso The date string to convert.
   * @return The locale-formatted date or null.
   */
  fun formatDisplayDate(iso: String?): String? =
    iso?.takeUnless { it.isEmpty() }?.let { rawDateString ->
      dayFormatter.value.parse(rawDateString)?.let(calendarInstance::setTime)
      shortDateFormat.format(calendarInstance.time)
    }

  /**
   * Links a phone number to the current user.
   *
   * @param creds An object containing the phone number information.
   */
  suspend fun linkPhone(
    creds: Credentials,
  ): Response<IdentityCredentialResponse> {
    // Only phone-number credentials are accepted; any other subtype throws ClassCastException.
    val phoneNumber = creds as Credentials.PhoneNumber
    // The link request runs on the repository's IO dispatcher, off the caller's thread.
    val result = withContext(userRepository.dispatchers.io()) {
      userRepository.linkPhoneNumber(phoneNumber)
    }
    // Logged after the call returns, whether or not the response is successful.
    EventLogger.log(UpdateInfo.PhoneNumber)
    return result
  }

  fun launchAuthHandler(
    context: Context,
    url: String,
    callbackUrl: Boolean,
    isWebUrl: Boolean,
  ) {
    // Nothing is launched while authLauncher is null, so it must be set before this is called.
    authLauncher?.let { launcher ->
      val intent =
        Intent(context, AuthHandler::class.java).apply {
          data = Uri.parse(url)
          // The extra is null when no source is selected.
          putExtra("source", _selectedSource.value?.source)
          putExtra("authorize", callbackUrl)
          putExtra("is_web_action", isWebUrl)
        }
      launcher.launch(intent, null)
    }
  }

  /**
   * Re-authenticates the current user.
   *
   * @param creds An object containing authentication information.
   */
  suspend fun signIn(
    creds: Credentials,
  ): Response<IdentityCredentialResponse> {
    // The loading state is set before the request and replaced when it ends: cleared on success,
    // or carrying an error message on failure.
    _loading.value = ThemeInfo(enabled = true)
    val result = sessionManager.signIn(creds, AuthType.ReAuthentication)
    _loading.value =
      if (result.isSuccessful) {
        ThemeInfo()
      } else {
        // With the default prefix this logs "android.settings_failed".
        Analytics.logStatEvent("${analyticsPrefix}_failed")
        val infoId =
          when (getIdentityError(result)) {
            // Only an unknown identity error gets the generic message; every other error is
            // reported as a wrong account.
            IdentityError.Unknown -> com.timehop.core.ui.R.string.generic_error_message
            else -> R.string.error_wrong_account
          }
        ThemeInfo(info = infoId)
      }
    return result
  }
}
