/*
 * Backs the settings screens: it turns repository, session and entitlement data into state flows
 * for the UI, and runs the user's actions as step objects that are given this view model. The init
 * block starts long-lived collectors. Three of them write separate fields of the shared streak
 * state through copy, so no collector overwrites another's field. Connecting a source goes from
 * selectSource through launchAuthHandler to onConnectResult. That path needs the host to assign
 * authLauncher first and to pass the launcher's result back in. After a connection or
 * disconnection a refresh step runs in the same coroutine.
 */
package app.tornelix

import ads.AdvertisingSettings
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat as AndroidDateFormat
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import advertising.AppIconManager
import app.analytics.EventLogger
import app.component.data.TimehopMemoryRepository
import app.coroutines.CoroutineScopeProvider
import app.profile.MainActivity
import com.timehop.AuthHandler
import com.timehop.analytics.Analytics
import com.timehop.analytics.stats.PaywallStats
import com.timehop.api.IdentityError
import com.timehop.api.TimehopService
import com.timehop.api.getIdentityError
import com.timehop.data.Account
import com.timehop.data.AccountAction
import com.timehop.data.AuthType
import com.timehop.data.ContentSource
import com.timehop.data.Credentials
import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.SetPhoneNumberAction
import com.timehop.data.User
import com.timehop.data.UserRepository
import com.timehop.features.StreakState
import com.timehop.paywall.PaywallViewModel
import com.timehop.session.SessionManager
import com.timehop.settings.R
import com.timehop.settings.data.UpdateInfo
import com.timehop.sharing.ShareContentBuilder
import app.features.EntitlementStore
import app.features.FluxModeProvider
import app.features.ModuleInstaller
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationEvent
import com.timehop.data.EventsRepository
import app.component.data.FeatureFlagRepository
import core.UserStreakDataProvider
import app.component.data.fallbackDayFormatter
import retrofit2.Response
import content.sourcerepo.ConnectionRepository
import app.settings.UserSettingsState
import ui.theme.ThemeInfo
import ui.theme.ThemeManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Most collaborators are public vals because the step objects receive this view model and reach
 * its repositories through it; themeManager is only read once, to build themeStringIds.
 */
class SettingsViewModel(
  application: Application,
  val contentSourceRepo: ConnectionRepository,
  val eventsRepo: EventsRepository,
  val featureFlagsRepo: FeatureFlagRepository,
  val sessionManager: SessionManager,
  val userRepository: UserRepository,
  val service: TimehopService,
  val memories: TimehopMemoryRepository,
  val advertisingSettings: AdvertisingSettings,
  val subscriptionCoordinator: SubscriptionCoordinator,
  val userStreakDataProvider: UserStreakDataProvider,
  val entitlementFlagsRepository: EntitlementStore,
  val fluxModeProvider: FluxModeProvider,
  themeManager: ThemeManager,
  private val shareUtil: ShareContentBuilder,
  val scopeProvider: CoroutineScopeProvider,
  val appIconManager: AppIconManager,
  private val ralnoLinRepository: StreakStateStore,
  val dynamicModuleProvider: ModuleInstaller,
) : AndroidViewModel(application) {

  /**
   * Set by the host. While it is null, launchAuthHandler does nothing, so tapping an unconnected
   * source opens no page.
   */
  var authLauncher: ActivityResultLauncher<Intent>? = null

  /**
   * Built once from the application context, so it keeps the locale that was in effect when the
   * view model was created.
   */
  private val shortDateFormat: DateFormat =
    AndroidDateFormat.getMediumDateFormat(getApplication<Application>())
  /**
   * formatDisplayDate overwrites this calendar's time on each call, so it only ever holds the last
   * date that was formatted.
   */
  private val calendarInstance: Calendar = Calendar.getInstance()

  /**
   * Holds sources that have already been through mapSourcesWithAccounts. Each update replaces the
   * whole list.
   */
  private val _sources = MutableStateFlow(emptyList<ContentSource>())
  val sourcesState = _sources
  val memoriesState = memories.state
  val memoriesStateFlow: Flow<Int> = memoriesState
  /**
   * Starts as a default User() until the repository emits a non-null user.
   */
  private val _user = MutableStateFlow(User())
  val userState: StateFlow<User> = _user
  private val _loading = MutableStateFlow(ThemeInfo())
  val loadingState = _loading
  private val notificationManager = NotificationManagerCompat.from(application)
  /**
   * Seeded from the system setting alone. Once collectUser runs, it becomes the user's preference
   * combined with the system setting.
   */
  private val _notificationsEnabled =
    MutableStateFlow(notificationManager.areNotificationsEnabled())
  val notificationsEnabledState: StateFlow<Boolean> = _notificationsEnabled
  private val _pendingSyncCount = MutableStateFlow(0)
  val pendingSyncCount = _pendingSyncCount
  private val _pendingRefreshCount = MutableStateFlow(0)
  val pendingRefreshCount = _pendingRefreshCount
  val themeStringIds: Flow<Int> = themeManager.observeCustomTheme().map { it.stringResId }

  /**
   * Shared by three collectors: collectRalnoLin sets paused, collectUser sets joinedDate and
   * collectFlags sets subscribed.
   */
  private val _streakState = MutableStateFlow(UserSettingsState(0))
  val streakState = _streakState
  val streakStateAlias: StateFlow<UserSettingsState> = _streakState
  /**
   * Has no replay and no buffer. An emit waits for the collectors that are present, and a value
   * emitted while none is subscribed is lost.
   */
  private val _pendingNavigation = MutableSharedFlow<Int>()
  val pendingNavigation = _pendingNavigation
  /** Browser tabs that the connect and disconnect steps open; the host collects them. */
  val navigationEvents = MutableSharedFlow<NavigationEvent>()
  /**
   * Buffers one extra value, so an emitter does not suspend while a single refresh is still
   * waiting for a slow collector.
   */
  private val _refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val refreshEvents = _refresh
  private val _isSigningIn = MutableStateFlow(false)

  /**
   * Each collector gets its own child coroutine, so one that suspends forever on a flow doesn't
   * block the others. All of them stop when viewModelScope is cleared.
   */
  init {
    viewModelScope.launch {
      launch { loadSources() }
      launch { collectRalnoLin() }
      launch { prefetchMemories() }
      launch { collectUser() }
      launch { collectFlags() }
    }

    viewModelScope.launch { fetchUserUtilsData() }
  }

  private val _selectedSource = MutableStateFlow<ContentSource?>(null)
  val selectedSource = _selectedSource
  private val _pendingAction = MutableStateFlow<AccountAction?>(null)
  val isAuthenticated = sessionManager.authenticated
  /**
   * Forms the failure event name in signIn, which with this default is "android.settings_failed".
   */
  var analyticsPrefix = "android.settings"

  private suspend fun loadSources() {
    // The one-off fetch fills the list before the first emission of the live flow; every later
    // emission is mapped again.
    _sources.update { mapSourcesWithAccounts(contentSourceRepo.fetchContentSources()) }
    contentSourceRepo.contentSources.collect { raw -> _sources.update { mapSourcesWithAccounts(raw) } }
  }

  private suspend fun collectRalnoLin() {
    // paused is true only for StreakState.Paused; any other state clears it.
    ralnoLinRepository.observePause()
      .onEach { pauseState ->
        _streakState.update { it.copy(paused = pauseState == StreakState.Paused) }
      }
      .collect()
  }

  private suspend fun prefetchMemories() {
    memories.triggerUpdate()
  }

  private suspend fun fetchUserUtilsData() {
    UserUtilsDataUpdate(this).invoke()
  }

  private suspend fun collectUser() {
    userRepository.user.filterNotNull().collect { currentUser ->
      _user.value = currentUser
      // createdAt is in seconds. For example, 1,000,000 becomes 1,000,000,000 ms before
      // formatting.
      val timehopDate = Date(TimeUnit.SECONDS.toMillis(currentUser.createdAt))
      _streakState.value =
        _streakState.value.copy(joinedDate = fallbackDayFormatter.value.format(timehopDate))
      // A null notifications preference counts as off, and the system must also allow
      // notifications.
      _notificationsEnabled.value =
        (currentUser.preferences.notifications == true) &&
          notificationManager.areNotificationsEnabled()
    }
  }

  private suspend fun collectFlags() {
    // Each emission overwrites only the subscribed field and leaves paused and joinedDate as they
    // are.
    entitlementFlagsRepository.getStatusFlow()
      .onEach { isPro -> _streakState.value = _streakState.value.copy(subscribed = isPro) }
      .collect()
  }

  // Sources that are not connected or have no accounts get a single account built from the
  // source itself, flagged as unauthorized if any of their existing accounts is.
  fun mapSourcesWithAccounts(from: List<ContentSource>): List<ContentSource> =
    from.map { c ->
      if (c.connected && c.accounts.isNotEmpty()) {
        // A connected source that has accounts passes through unchanged.
        c
      } else {
        // For example, a disconnected source with accounts flagged false and true yields one
        // account flagged true. With no accounts at all, any() is false.
        val unauthorized = c.accounts.any { it.unauthorized }
        ContentSource.withAccounts(
          c,
          listOf(
            Account(c.source, c.displayName, unauthorized),
          ),
        )
      }
    }

  /**
   * Converts an ISO date string (yyyy-MM-dd, as the birthday is stored) to a medium-length date in
   * the user's locale. If [iso] is null or empty, null is returned.
   *
   * @param iso The date string to convert.
   * @return The locale-formatted date or null.
   */
  fun formatDisplayDate(iso: String?): String? =
    iso?.takeUnless { it.isEmpty() }?.let { rawDateString ->
      SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(rawDateString)?.let(calendarInstance::setTime)
      // The shared calendar takes the parsed date, then the medium formatter renders it; for
      // example "1990-04-02" becomes a locale date such as "Apr 2, 1990". An unparseable string
      // makes SimpleDateFormat.parse throw ParseException.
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
    // Only phone-number credentials are accepted; any other Credentials type throws
    // ClassCastException here.
    val phoneNumber = creds as Credentials.PhoneNumber
    // The action runs on the app state's IO dispatcher. The update event below is logged
    // afterwards whatever the response says.
    val result = withContext(userRepository.appState.ioDispatcher()) {
      SetPhoneNumberAction(userRepository, phoneNumber).invoke()
    }
    EventLogger.logUpdateEvent(UpdateInfo.PhoneNumber)
    return result
  }

  fun launchAuthHandler(
    context: Context,
    url: String,
    callbackUrl: Boolean,
    isWebUrl: Boolean,
  ) {
    // Uses the launcher the host registered, so the result goes back to the host rather than to
    // this view model.
    authLauncher?.let { launcher ->
      val intent =
        Intent(context, AuthHandler::class.java).apply {
          data = Uri.parse(url)
          // Reads the source that selectSource stored, so selectSource has to set it before it
          // calls this method.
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
    // Marks loading before the request. Success resets it to a default ThemeInfo, and failure
    // stores an error string resource in count.
    _loading.value = ThemeInfo(enabled = true)
    val result = sessionManager.signIn(creds, AuthType.ReAuthentication)
    _loading.value =
      if (result.isSuccessful) {
        ThemeInfo()
      } else {
        Analytics.logStatEvent("${analyticsPrefix}_failed")
        val infoId =
          when (result.getIdentityError()) {
            IdentityError.Unknown -> com.timehop.core.ui.R.string.generic_error_message
            else -> R.string.error_wrong_account
          }
        ThemeInfo(count = infoId)
      }
    return result
  }

  // The screens' actions, each run by its step in this package.

  /**
   * A content source row was tapped: a connected account is disconnected at its disconnect
   * action's address; any other source is selected and its page opens through AuthHandler, whose
   * result finishes the connection (onConnectResult).
   */
  fun selectSource(source: ContentSource, account: Account?) {
    // Set before either branch, so the disconnect step and the AuthHandler intent both see this
    // source.
    _selectedSource.value = source
    if (account != null && source.connected) {
      // Takes the link of the first AuthDisconnect action. If there is none, the account id is
      // passed in its place.
      val address = account.state.actions.firstOrNull { it.type == AccountAction.Type.AuthDisconnect }?.link?.url
      viewModelScope.launch {
        DisconnectCoroutine(source, this@SettingsViewModel, address ?: account.accountId.toString(), emptyMap())
        // Runs after the disconnect step in the same coroutine, so the refresh starts only once
        // that step returns.
        RefreshAfterCustomTabTask(this@SettingsViewModel).run()
      }
    } else {
      // Covers unconnected sources and calls without an account; both the authorize and web-action
      // extras are true.
      launchAuthHandler(getApplication(), source.connectUrl, true, true)
    }
  }

  /** The result of the sign-in tab that a connection opened; null extras cancel it. */
  fun onConnectResult(extras: Bundle?, cancelled: Boolean) {
    viewModelScope.launch {
      // A cancellation wins over any extras. The connect step gets a callback so it can open a
      // further page through AuthHandler.
      if (cancelled) CancelAccountCoroutine(this@SettingsViewModel)
      else ConnectAccountCoroutine(this@SettingsViewModel, extras) { url -> launchAuthHandler(getApplication(), url, true, true) }
      RefreshAfterCustomTabTask(this@SettingsViewModel).run()
    }
  }

  /**
   * Runs on the calling thread, not in viewModelScope.
   */
  fun disconnect(action: AccountAction, params: Map<String, String>) = OpenAuthDisconnectTask(this, action, params).run()

  fun unhideMemories(context: Context) = viewModelScope.launch { MemoriesUnhide(this@SettingsViewModel, context).invoke() }

  fun updateName(firstName: String, lastName: String, onSuccess: suspend () -> Unit, onFailure: suspend () -> Unit) =
    viewModelScope.launch { NameUpdate(this@SettingsViewModel, firstName, lastName, onSuccess, onFailure).invoke() }

  fun updateBirthday(birthday: String, onSuccess: suspend () -> Unit, onFailure: suspend () -> Unit) =
    viewModelScope.launch { BirthdayUpdate(this@SettingsViewModel, birthday, onSuccess, onFailure).invoke() }

  fun toggleCcpa() = viewModelScope.launch { CcpaToggle(this@SettingsViewModel).invoke() }

  fun authenticate() = viewModelScope.launch { AuthenticateCoroutine(this@SettingsViewModel) }

  fun downloadData(context: Context) = viewModelScope.launch { DownloadDataTask(this@SettingsViewModel, context).run() }

  fun deleteAccount(activity: Activity) = viewModelScope.launch { DeleteAccountCoroutine(this@SettingsViewModel, activity) }

  fun logout(activity: FragmentActivity) = viewModelScope.launch { LogoutTask(this@SettingsViewModel, activity).run() }

  /**
   * The daily reminder asks the host for the system permission first when it turns on and the
   * system doesn't allow notifications.
   */
  fun requestNotifications(onNotificationRequest: () -> Unit, enabled: Boolean) {
    // For example, enabled = true with notifications blocked by the system only calls the callback
    // and saves nothing. Turning the reminder off, or on while the system allows it, goes straight
    // to the preference update.
    if (enabled && !notificationManager.areNotificationsEnabled()) {
      onNotificationRequest()
    } else {
      viewModelScope.launch { NotificationPreferenceUpdate(viewModelScope, this@SettingsViewModel, enabled).invoke() }
    }
  }

  /**
   * Saves the preferences given. The premium ones (watermark, retro video), given with the activity
   * that shows them, open the paywall for a user without the advanced preferences instead.
   */
  fun changePreferences(
    reverseTimeline: Boolean? = null,
    disableWatermark: Boolean? = null,
    disableRetrovideo: Boolean? = null,
    announcements: Boolean? = null,
    activity: AppCompatActivity? = null,
  ) = viewModelScope.launch {
    // The check only applies when an activity is passed, and first() reads the current
    // entitlement. Without it, nothing in the call is saved, including reverseTimeline and
    // announcements.
    if (activity != null && !entitlementFlagsRepository.advancedPreferencesFlow().first()) {
      // A call without disableWatermark is logged as the retro-video paywall, whichever
      // preferences it carries.
      if (disableWatermark != null) PaywallStats.logShownOnRemoveWatermark() else PaywallStats.logShownOnDisableRV()
      (activity as? MainActivity)?.launchPaywallIntent(PaywallViewModel.Mode.ADVANCED_PREFERENCES)
      return@launch
    }
    // Each preference given runs in turn in this coroutine, so one step finishes before the next
    // one starts.
    reverseTimeline?.let { ReverseTimelineUpdate(this@SettingsViewModel, it).invoke() }
    disableWatermark?.let { SetWatermarkDisabledTask(this@SettingsViewModel, it).run() }
    disableRetrovideo?.let { SetRetrovideoDisabledTask(this@SettingsViewModel, it).run() }
    announcements?.let { SetEmailPreferenceTask(this@SettingsViewModel, it).run() }
  }
}
