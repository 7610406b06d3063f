package onboarding.viewmodel

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.onboarding.viewmodel.CompleteRoute
import app.onboarding.viewmodel.OnboardingRoute
import app.onboarding.viewmodel.OnboardingUiState
import app.onboarding.viewmodel.SourceRoute
import com.timehop.data.ContentSource
import com.timehop.data.Credentials
import com.timehop.data.Source
import com.timehop.data.SyncState
import com.timehop.onboarding.R
import com.timehop.session.SessionManager
import content.sourcerepo.ConnectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import onboarding.fullPhoneNumber
import onboarding.model.ConnectionState
import onboarding.model.Connecting
import onboarding.model.Idle
import ui.theme.ThemeInfo

/**
 * The onboarding flow's state: the phone number being signed in with, the outcome of the last
 * request, the steps left after signing in, and the content source being connected. Its requests
 * are the coroutines of this package.
 */
class OnboardingViewModel(
    val sessionManager: SessionManager,
    val connectionRepository: ConnectionRepository,
) : ViewModel() {
    /** Loading, or the message of the last request's error. */
    val resultState = MutableStateFlow(ThemeInfo())
    val state: StateFlow<ThemeInfo> = resultState

    val phoneState = MutableStateFlow(OnboardingUiState())
    val authState: StateFlow<OnboardingUiState> = phoneState

    /** The steps left once signed in; empty until then. */
    val sources = MutableStateFlow<List<OnboardingRoute>>(emptyList())

    /** Completed before any login starts, in progress while one does, idle once signed in. */
    val syncState: StateFlow<SyncState> = sessionManager.authenticated

    /** Whether the user is subject to the GDPR, from the client config. */
    val loginFlag: Flow<Boolean> = sessionManager.clientConfig.map { it?.legal?.isSubjectToGdpr == true }

    val contentSources: StateFlow<List<ContentSource>> =
        connectionRepository.contentSources.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val connectionState = MutableStateFlow<ConnectionState>(Idle)

    /** A page for the host to open through AuthHandler; null when there is none. */
    val customTabUrl = MutableStateFlow<String?>(null)

    var pendingCredentials: Credentials? = null
    var isLoginFlow = false

    /** Clears the last error, so the user can try again. */
    fun retry() {
        resultState.value = ThemeInfo()
    }

    /**
     * The error message's second action: with a title (no account for a login, or an account
     * already there for a sign-up) the same credentials go the other way; without one the message
     * is only cleared.
     */
    fun signUp(title: String?, @Suppress("UNUSED_PARAMETER") navController: NavHostController) {
        retry()
        val credentials = pendingCredentials ?: return
        if (title == null) return
        if (syncState.value is SyncState.InProgress) {
            sessionManager.cancelLogin()
            viewModelScope.launch { createAccount(credentials) }
        } else {
            sessionManager.startLogin(com.timehop.data.Provider.PhoneNumber)
            signIn(credentials)
        }
    }

    fun signIn(credentials: Credentials) {
        viewModelScope.launch { LoginCoroutine(this@OnboardingViewModel, credentials).execute() }
    }

    suspend fun createAccount(credentials: Credentials) {
        CreateAccountCoroutine(this, credentials).execute()
    }

    /** Sends the code to the number; once sent, the state is marked submitted. */
    suspend fun submitPhone(state: OnboardingUiState) {
        phoneState.value = state
        if (sendCode(state)) phoneState.value = state.copy(submitted = true)
    }

    /** Sends the code again to the number already submitted. */
    suspend fun launchFlow() {
        sendCode(phoneState.value)
    }

    private suspend fun sendCode(state: OnboardingUiState): Boolean {
        resultState.value = ThemeInfo(enabled = true)
        val response = runCatching { sessionManager.verifyPhone(fullPhoneNumber(state)) }.getOrNull()
        resultState.value = when {
            response == null -> ThemeInfo(count = R.string.error_unknown)
            response.isSuccessful -> ThemeInfo()
            response.headers()["th-error-code"] == "PHONE_NUMBER_INVALID" -> ThemeInfo(count = R.string.error_invalid_phone)
            response.headers()["th-error-code"] == "RATE_LIMIT_EXCEEDED" -> ThemeInfo(count = R.string.error_rate_limit)
            else -> ThemeInfo(count = R.string.error_unknown)
        }
        return response?.isSuccessful == true
    }

    /**
     * The steps after signing in: a login is complete; a new account is asked to connect each
     * source it hasn't yet.
     */
    suspend fun finishSignUp(): ThemeInfo {
        val connected = runCatching { connectionRepository.fetchContentSources() }.getOrDefault(emptyList())
            .filter { it.connected }.map { it.name }
        sources.value = if (isLoginFlow) listOf(CompleteRoute) else
            ONBOARDING_SOURCES.filter { it !in connected }.map(::SourceRoute) + CompleteRoute
        return ThemeInfo()
    }

    /** The source's connection page opens (the host opens customTabUrl through AuthHandler). */
    fun connect(source: ContentSource) {
        connectionState.value = Connecting(source)
        customTabUrl.value = source.connectUrl
    }

    fun handleConnectionResult(result: ActivityResult?) {
        customTabUrl.value = null
        viewModelScope.launch { HandleConnectionResultCoroutine(this@OnboardingViewModel, result).execute() }
    }

    fun refreshAfterCustomTab() {
        viewModelScope.launch { RefreshAfterCustomTabCoroutine(this@OnboardingViewModel).execute() }
    }

    /** Saves the consents once the user is signed in. */
    fun acceptGdpr(analyticsConsent: Boolean, marketingConsent: Boolean) {
        viewModelScope.launch { AcceptGdprCoroutine(this@OnboardingViewModel, analyticsConsent, marketingConsent).execute(this) }
    }

    companion object {
        /** The sources a new account is asked to connect, in order. */
        val ONBOARDING_SOURCES = listOf(Source.Facebook, Source.Google, Source.Instagram, Source.Twitter, Source.Dropbox, Source.Photos)
    }
}
