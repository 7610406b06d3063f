@file:JvmName("Referrer")

package com.timehop.analytics

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import F5.a_2

/**
 * onReceived can run twice: at once with the cached value, then again on an IO thread. Callers
 * must cope with both.
 */
fun Context.getReferrer(prefs: SharedPreferences, onReceived: (String) -> Unit) {
    // A cached value is passed on only when it is non-empty.
    prefs.getString("install_referrer", "")
        ?.takeUnless { it.isEmpty() }?.let(onReceived)

    val client = a_2(this)
    client.c(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                // A non-OK response or a failed b() check returns without the teardown below.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK || !client.b()) return@launch
                // Any failure, including one from onReceived, is only logged.
                runCatching {
                    val referrerString = client.a().a.getString("install_referrer")
                    referrerString?.also { referrer ->
                        onReceived(referrer)
                        // This is saved after the callback, so a callback that throws leaves the
                        // value unstored.
                        prefs.edit()
                            .putString("install_referrer", referrer)
                            .apply()
                    }
                    // End the connection to the referrer service
                    client.a = 3
                    if (client.d != null) {
                        Log.isLoggable("InstallReferrerClient", Log.VERBOSE)
                        client.b.unbindService(client.d)
                        client.d = null
                    }
                    client.c = null
                }.onFailure {
                    gi.a_2.a.w("Error retrieving install referrer string.")
                }
            }
        }

        override fun onInstallReferrerServiceDisconnected() {}
    })
}
