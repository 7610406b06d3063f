// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: sending a request, through the SDK's own MakeRequestContinuation.
package com.adsbynimbus.request

import android.content.Context
import com.adsbynimbus.NimbusError
import com.adsbynimbus.RequestClient
import kotlinx.coroutines.coroutineScope

/** Sends this request and tells the listener of the response or the error. */
suspend fun <T> NimbusRequest.makeRequest(context: Context, listener: T) where T : NimbusResponse.Listener, T : NimbusError.Listener {
    val callback = object : RetrieveAdCallback {
        override fun onAdResponse(nimbusResponse: NimbusResponse) = listener.onAdResponse(nimbusResponse)
        override fun onError(error: NimbusError) = listener.onError(error)
    }
    coroutineScope { MakeRequestContinuation(RequestClient.StandIn, context, this@makeRequest, callback)(this) }
}
