/*
 * Declares the session contract that the rest of the app depends on. Authentication state and
 * client configuration are exposed as state flows. Suspend operations for the account lifecycle
 * return Retrofit responses so callers can inspect HTTP results. A few synchronous helpers cover
 * session validity, auth headers and a blocking sign-out.
 */
package com.timehop.session

import android.content.Context
import com.timehop.data.AuthType
import com.timehop.data.ClientConfig
import com.timehop.data.Credentials
import com.timehop.data.IdentityCredentialResponse
import com.timehop.data.Provider
import com.timehop.data.SyncState
import com.timehop.data.UserSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

interface SessionManager {
    val authenticated: StateFlow<SyncState>
    fun getSession(): Flow<UserSession>
    fun isSessionValid(): Boolean

    val clientConfig: StateFlow<ClientConfig?>
    suspend fun fetchClientConfig()

    fun startLogin(provider: Provider)

    fun cancelLogin()

    suspend fun signIn(credentials: Credentials, authType: AuthType): Response<IdentityCredentialResponse>

    suspend fun signUp(credentials: Credentials, authType: AuthType): Response<IdentityCredentialResponse>

    suspend fun verifyPhone(phone: String): Response<Unit>

    suspend fun signOut()

    /**
     * Declares InterruptedException for Java callers and hands back the launched Job.
     */
    @Throws(InterruptedException::class)
    fun signOutBlocking(context: Context): Job

    fun getAuthHeaders(): Map<String, String>

    suspend fun deleteAccount(): Response<Unit>

    /**
     * Both flags default to null, so a caller can name just one of them.
     */
    suspend fun setPreferences(
        isPersonalizedAdsEnabled: Boolean? = null,
        isPushNotificationEnabled: Boolean? = null,
    ): Response<Unit>
}
