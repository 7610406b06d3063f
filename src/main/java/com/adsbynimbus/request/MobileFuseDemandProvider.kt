/*
 * Adds a MobileFuse bidding token to a request's user extension. The calling thread is blocked
 * while it waits up to 200 ms for the token. Factory.install adds the object to g_2.a, and each
 * request then passes through a(). The response and error callbacks do nothing.
 */
package com.adsbynimbus.request

import android.util.Log
import com.adsbynimbus.NimbusError
import W2.s_2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.mobilefuse.sdk.internal.MobileFuseBiddingTokenProvider
import com.mobilefuse.sdk.internal.MobileFuseBiddingTokenRequest
import com.mobilefuse.sdk.internal.bidding.Partner

internal object MobileFuseDemandProvider : c_2.b_2 {
    @Throws(InterruptedException::class)
    override fun a(request: c_2) {
        // Skip requests whose OMID partner name is Google
        if (request.a.source?.ext?.get("omidpn") as String? ?: "" == "Google") return

        runBlocking {
            runCatching {
                // On timeout or any failure, runCatching routes to onFailure, which only logs, so
                // the request goes on unchanged.
                withTimeout(200L) {
                    val app = V2.g_2.a()
                    // Suspends until the continuation passed through b3.f_2(it) is resumed; the
                    // value it resumes with becomes mfxBuyerData.
                    suspendCancellableCoroutine {
                        MobileFuseBiddingTokenProvider.getTokenData(
                            MobileFuseBiddingTokenRequest.forPartner(Partner.NIMBUS), app, b3.f_2(it)
                        )
                    }
                }
            }.onSuccess { mfxBuyerData ->
                val user = request.a.user ?: s_2()
                // A missing user or ext is created, and an existing one keeps its other fields.
                val ext = user.ext ?: W2.s_2.c_2()
                ext.mfx_buyerdata = mfxBuyerData
                user.ext = ext
                request.a.user = user
            }.onFailure {
                V2.c_2.a(Log.INFO, "Error retrieving MobileFuse bidder token")
            }
        }
    }

    override fun onAdResponse(nimbusResponse: d_2) = Unit

    override fun onError(e: NimbusError) = Unit

    internal class Factory : V2.a_2 {
        override fun install() {
            g_2.a.add(MobileFuseDemandProvider)
        }
    }
}
