package com.timehop.session

import android.content.Context
import api.ApiResult
import com.timehop.data.AuthType
import com.timehop.data.ClientConfig
import com.timehop.data.Credentials
import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.Provider
import com.timehop.data.SyncState
import com.timehop.data.UserSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for authentication state, client configuration, sign-in and sign-up flows, and account
 * settings.
 */
interface SessionManager {
    val authenticated: StateFlow<SyncState>
    fun getSession(): Flow<UserSession>
    fun isSessionValid(): Boolean

    val clientConfig: SharedFlow<ClientConfig?>
    suspend fun fetchClientConfig()

    fun startLogin(provider: Provider)

    fun cancelLogin()

    suspend fun signIn(credentials: Credentials, authType: AuthType): ApiResult<IdentityCredentialResponse>

    suspend fun signUp(credentials: Credentials, authType: AuthType): ApiResult<IdentityCredentialResponse>

    suspend fun verifyPhone(phone: String): ApiResult<Unit>

    suspend fun signOut()

    /**
     * Declared to throw InterruptedException, so Java callers must handle it. The returned Job
     * represents the sign-out work.
     */
    @Throws(InterruptedException::class)
    fun signOutBlocking(context: Context): Job

    fun getAuthHeaders(): Map<String, String>

    suspend fun deleteAccount(): ApiResult<Unit>

    /**
     * Both flags default to null, so a caller can pass only the one it changes.
     */
    suspend fun setPreferences(
        isPersonalizedAdsEnabled: Boolean? = null,
        isPushNotificationEnabled: Boolean? = null,
    ): ApiResult<Unit>
}
