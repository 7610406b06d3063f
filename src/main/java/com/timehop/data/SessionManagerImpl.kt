/*
 * Keeps the signed-in user's session in DataStore and publishes login progress as a StateFlow of
 * SyncState. Sign-in and sign-up call AuthService on the IO dispatcher and pass the response to
 * handleAuthResponse. That method stores a UserSession, sets the state to Idle and logs a stat
 * event. A collector started in init watches the stored session and also moves the state to Idle
 * once a positive user id appears. signOut clears every store, the preferences and the analytics
 * identity, and deleteAccount and signOutBlocking both go through it.
 */
package com.timehop.data

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import ads.AdvertisingIdStore
import ads.AdvertisingSettings
import app.coroutines.CoroutineScopeProvider
import app.component.data.LogoutFacebookFunction
import app.component.data.SessionIdSyncCoroutine
import com.timehop.analytics.Analytics
import com.timehop.analytics.Mixpanel
import com.timehop.api.AuthService
import com.timehop.api.TimehopService
import com.timehop.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Response
import app.features.SubscriptionCoordinator
import core.DeviceRepository
import timber.log.Timber
import widget.launchLoad

/**
 * facebookLogout defaults to LogoutFacebookFunction, and a caller can pass a different lambda in
 * its place.
 */
class SessionManagerImpl(
    private val dataStore: DataStore<Preferences>,
    private val sessionStore: DataStore<UserSession>,
    private val userStore: DataStore<CachedUser>,
    private val contentSourcesStore: DataStore<List<ContentSource>>,
    private val authService: AuthService,
    internal val appSettings: AdvertisingSettings,
    private val appScope: CoroutineScopeProvider,
    private val timehopService: TimehopService,
    private val wafTokenManager: DeviceRepository,
    private val preferences: SharedPreferences,
    private val subscriptionCoordinator: SubscriptionCoordinator,
    private val appInfo: AdvertisingIdStore,
    private val facebookLogout: () -> Unit = LogoutFacebookFunction,
) : SessionManager {

    private lateinit var sessionScope: CoroutineScope

    /**
     * Starts at Completed, moves to InProgress through startLogin, and becomes Idle after a
     * successful auth or a stored session with a positive userId. cancelLogin and signOut set it
     * back to Completed.
     */
    private val authState = MutableStateFlow<SyncState>(SyncState.Completed)

    private val authenticatedState: StateFlow<SyncState> = authState.asStateFlow()

    override val authenticated: StateFlow<SyncState>
        get() = authenticatedState

    override fun getSession(): Flow<UserSession> = sessionStore.data

    init {
        // The collector lives as long as the app scope and also sees the value already stored, so
        // a user who is already signed in reaches Idle at startup.
        appScope.appScope().launch {
            getSession().collect { userSession ->
                // Each stored session hands its user id to the advertising settings.
                SessionIdSyncCoroutine(this@SessionManagerImpl).invoke()
                // A session with a userId of zero or below leaves the state as it is, so the
                // Completed set by signOut is not overwritten.
                if (userSession.userId > 0) {
                    authState.value = SyncState.Idle
                }
            }
        }
    }

    // Starts at ClientConfig() until fetchClientConfig gets a body. A null body keeps whatever
    // value is already held.
    private val clientConfigState = MutableStateFlow(ClientConfig())

    override val clientConfig: MutableStateFlow<ClientConfig>
        get() = clientConfigState

    override suspend fun fetchClientConfig() {
        withContext(appScope.ioDispatcher()) {
            // Retrofit gives a null body for non-2xx responses, so an error status also keeps the
            // old config. Exceptions thrown by the call reach the caller.
            val config = authService.clientConfig().body()
            config?.let { clientConfigState.value = it }
        }
    }

    override suspend fun verifyPhone(code: String): Response<Unit> {
        return withContext(appScope.ioDispatcher()) {
            // With no provider or no token, the header is still sent, as the name and equals sign
            // with nothing after them.
            val cachedToken = wafTokenManager.tokenProvider?.token?.value ?: ""
            authService.verifyPhoneNumber(code, "aws-waf-token=$cachedToken")
        }
    }

    override suspend fun signIn(credentials: Credentials, type: AuthType): Response<IdentityCredentialResponse> {
        return withContext(appScope.ioDispatcher()) {
            // Only the endpoint differs from signUp. The session write in handleAuthResponse still
            // runs on the IO dispatcher.
            val response = authService.signIn(credentials)
            handleAuthResponse(response, credentials, type)
        }
    }

    override suspend fun signUp(credentials: Credentials, type: AuthType): Response<IdentityCredentialResponse> {
        return withContext(appScope.ioDispatcher()) {
            val response = authService.signUp(credentials)
            handleAuthResponse(response, credentials, type)
        }
    }

    override fun cancelLogin() {
        authState.value = SyncState.Completed
    }

    override fun startLogin(provider: Provider) {
        authState.value = SyncState.InProgress(provider)
    }

    override suspend fun signOut() {
        // Analytics and the Facebook session are cleared first, then each typed store is reset to
        // its default value.
        Mixpanel.clearGlobalProperties()
        facebookLogout.invoke()
        contentSourcesStore.updateData { emptyList() }
        sessionStore.updateData { UserSession() }
        userStore.updateData { CachedUser() }
        Analytics.clearAnalyticsUserInformation()
        Timber.i("User has been signed out.")
        authState.value = SyncState.Completed
        // apply() clears the in-memory preferences at once and writes them to disk asynchronously.
        preferences.edit().clear().apply()
        dataStore.edit { it.clear() }
    }

    @Throws(InterruptedException::class)
    override fun signOutBlocking(context: Context): Job = runBlocking {
        signOut()
        launchLoad(context, WidgetState.NotLoggedIn())
    }

    override suspend fun deleteAccount(): Response<Unit> {
        return withContext(appScope.ioDispatcher()) {
            val result = timehopService.deleteAccount()
            // Local data is cleared only when the deletion succeeds. On a failed response the
            // session is kept and the response is returned as it is.
            if (result.isSuccessful) {
                signOut()
            }
            result
        }
    }

    override suspend fun setPreferences(primaryPreference: Boolean?, secondaryPreference: Boolean?): Response<Unit> {
        // Null preferences are passed to the service unchanged.
        return withContext(appScope.ioDispatcher()) { timehopService.updatePreferences(primaryPreference, secondaryPreference) }
    }

    /**
     * Blocks while it reads the current stored session, and is true exactly when userId is
     * positive.
     */
    override fun isSessionValid(): Boolean = runBlocking {
        val session = getSession().first()
        session.userId > 0
    }

    override fun getAuthHeaders(): Map<String, String> {
        // A null authToken becomes an empty string, so the header map always holds all three keys.
        val token = runBlocking { getSession().first().authToken.orEmpty() }
        val appVersion = appInfo.version

        return mapOf(
            "TH-Auth-Token" to token,
            "TH-App-Platform" to "android",
            "TH-App-Version" to appVersion
        )
    }

    /**
     * Stores the session from a successful auth response and logs the stat event.
     *
     * @param result A Response containing the IdentityCredentialResponse
     * @param credentials The credentials used for authentication
     * @param type The type of authentication (sign in or sign up)
     */
    private suspend fun handleAuthResponse(
        result: Response<IdentityCredentialResponse>,
        credentials: Credentials,
        type: AuthType
    ): Response<IdentityCredentialResponse> {

        // On a non-2xx status the stat records the code, and the stored session is not touched.
        if (!result.isSuccessful) {
            logAuthStat(
                authType = type,
                credentials = credentials,
                error = result.code()
            )
            return result
        }

        // Make sure we get a valid response, otherwise consider that an error
        val content: IdentityCredentialResponse = result.body()
            ?: run {
                logAuthStat(
                    authType = type,
                    credentials = credentials,
                    error = null
                )
                // The original response is returned, so the caller sees its status code without a
                // stored session.
                return result
            }

        // Creates the session
        sessionStore.updateData { UserSession(authToken = content.session.authToken, userId = content.session.userId) }
        // Sets Idle at once. The init collector sets it again when the new session arrives with a
        // positive userId.
        authState.value = SyncState.Idle

        // Log success
        logAuthStat(
            authType = type,
            credentials = credentials,
            error = null
        )

        return result
    }

    companion object {
        /**
         * Logs the statistics for an authentication attempt. Phone number attempts get
         * an extra WAF token suffix on the stat event.
         *
         * @param authType The type of authentication (sign in or sign up)
         * @param credentials The credentials used for authentication
         * @param error The HTTP status code if authentication failed, null if successful
         */
        private fun logAuthStat(authType: AuthType, credentials: Credentials, error: Int?) {
            // For example, a phone sign-in that fails with 403 builds
            // "android.auth.v2.<statName>.failed.phone_number.detour.403.waf_token".
            val status = if (error != null) "failed" else "success"
            val authTypeStr = authType.statName

            val method = when (credentials) {
                is Credentials.Facebook -> "facebook"
                is Credentials.PhoneNumber -> "phone_number"
                else -> "other"
            }

            val errorDetails = if (error != null) {
                // 401 maps to authorization_error, 403 to 409 to detour (until excludes 410), and
                // 500 to server_error. Every other code, such as 400, 410 or 502, maps to other.
                val errorType = when (error) {
                    401 -> "authorization_error"
                    in 403 until 410 -> "detour"
                    500 -> "server_error"
                    else -> "other"
                }
                ".$errorType.$error"
            } else ""

            var stat = "android.auth.v2.$authTypeStr.$status.$method$errorDetails"
            val isPhoneAuth = credentials is Credentials.PhoneNumber

            if (isPhoneAuth) {
                // This branch runs only for PhoneNumber credentials, so authWith is always
                // "phone_number" here.
                val authWith = when (credentials) {
                    is Credentials.Facebook -> "facebook"
                    is Credentials.PhoneNumber -> "phone_number"
                    else -> "other"
                }

                if (error != null) {
                    Timber.e("$authWith ${authType.statName} authentication failed with WAF token")
                } else {
                    Timber.i("$authWith ${authType.statName} authentication completed with WAF token")
                }

                // The suffix goes after any error details, and only for phone-number attempts.
                stat += ".waf_token"
            }
            Analytics.logStatEvent(stat)
        }
    }
}
