/*
 * Delivers the install referrer to a callback, first from the copy cached in SharedPreferences and
 * then from the Play install referrer service, caching what the service returns. The callback can
 * therefore run twice, the second time on an IO thread. JvmName exposes it to Java as
 * Referrer.getReferrer(context, prefs, callback).
 */
@file:JvmName("Referrer")

package com.timehop.analytics

import android.content.Context
import android.content.SharedPreferences
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

fun Context.getReferrer(prefs: SharedPreferences, onReceived: (String) -> Unit) {
    // An empty stored value counts as nothing cached.
    prefs.getString("install_referrer", "")
        ?.takeUnless { it.isEmpty() }?.let(onReceived)

    val client = InstallReferrerClient.newBuilder(this).build()
    client.startConnection(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // A fresh scope is made for each setup callback and is not cancelled here, so the
            // lookup can outlive the caller.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                // A non-OK response or a failed isReady check ends the connection and returns.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK || !client.isReady) {
                    client.endConnection()
                    return@launch
                }
                runCatching {
                    val referrerString = client.installReferrer.installReferrer
                    // A null referrer skips both the callback and the cache write.
                    referrerString?.also { referrer ->
                        onReceived(referrer)
                        prefs.edit()
                            .putString("install_referrer", referrer)
                            .apply()
                    }
                }.onFailure {
                    Timber.w("Error retrieving install referrer string.")
                }
                // End the connection to the referrer service
                client.endConnection()
            }
        }

        override fun onInstallReferrerServiceDisconnected() {}
    })
}
