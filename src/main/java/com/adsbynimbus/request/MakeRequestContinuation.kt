/*
 * Runs one ad request on the IO dispatcher and hands the result to the callback: a response goes
 * to onAdResponse, and any thrown failure goes to onError.
 */
package com.adsbynimbus.request

import android.content.Context
import com.adsbynimbus.NimbusError
import com.adsbynimbus.RequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class MakeRequestContinuation(
    private val client: RequestClient,
    private val context: Context,
    private val request: NimbusRequest,
    private val callback: RetrieveAdCallback,
) {
    public suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        runCatching { withContext(Dispatchers.IO) { client.makeRequest(context, request) } }
            .onSuccess { callback.onAdResponse(it) }
            .onFailure {
                // A failure that is not already a NimbusError is wrapped as NETWORK_ERROR, keeping
                // the throwable as its cause and falling back to a fixed message when it has none.
                val error = it as? NimbusError
                    ?: NimbusError(NimbusError.ErrorType.NETWORK_ERROR, it.message ?: "Error sending request to Nimbus", it)
                callback.onError(error)
            }
    }
}
