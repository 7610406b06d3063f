/*
 * Initializes the Google Mobile Ads SDK once per provider instance and applies Vungle privacy
 * settings for the user on every initialize call. The work runs in the app coroutine scope, and a
 * mutex serializes overlapping calls so that only the first one initializes the SDK.
 */
package com.timehop.advertising.google

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.timehop.advertising.ThirdPartyAdProvider
import com.timehop.data.User
import com.timehop.session.SessionManager
import com.vungle.ads.VunglePrivacySettings
import app.coroutines.CoroutineScopeProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GoogleAdProvider(
    val scopeProvider: CoroutineScopeProvider,
    val sessionManager: SessionManager,
) : ThirdPartyAdProvider {
    /**
     * Read and written only while the mutex is held.
     */
    private var isInitialized = false
    private val mutex = Mutex()

    private fun setPrivacy(user: User) {
        val config = sessionManager.clientConfig.value
        // A missing consent counts as true, and that one value is passed as both the GDPR and the
        // CCPA status. When clientConfig is null, nothing is set.
        val active = user.consent?.noLegislation ?: true
        config?.run {
            if (legal.isSubjectToGdpr) VunglePrivacySettings.setGDPRStatus(active, GDPR_VERSION)
            if (legal.isSubjectToCCPA) VunglePrivacySettings.setCCPAStatus(active)
        }
    }

    override fun initialize(context: Context, user: User) {
        scopeProvider.appScope().launch {
            mutex.withLock {
                if (!isInitialized) {
                    MobileAds.initialize(context)
                    isInitialized = true
                }
                setPrivacy(user)
            }
        }
    }

    companion object {
        private const val GDPR_VERSION = "v1.0.0"
    }
}
