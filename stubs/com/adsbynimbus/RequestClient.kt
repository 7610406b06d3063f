// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the client that sends ad requests. Its requests go to the stand-in backend.
package com.adsbynimbus

import android.content.Context
import com.adsbynimbus.request.NimbusResponse
import com.adsbynimbus.request.NimbusRequest
import stubs.StandInAdServer

interface RequestClient {
    suspend fun makeRequest(context: Context, request: NimbusRequest): NimbusResponse

    /** Asks the stand-in ad server; no fill, or a server that can't be reached, is a NO_BID. */
    object StandIn : RequestClient {
        override suspend fun makeRequest(context: Context, request: NimbusRequest): NimbusResponse {
            val position = request.bidRequest.imp.firstOrNull()?.ext?.position
            val ad = StandInAdServer.requestAd("nimbus", request.url, position)
                ?: throw NimbusError(NimbusError.ErrorType.NO_BID, "No bid", null)
            return NimbusResponse.fromJson(ad, position)
        }
    }
}
