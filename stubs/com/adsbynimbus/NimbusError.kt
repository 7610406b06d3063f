// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: its error type, with only the members the app calls.
package com.adsbynimbus

/** Why an ad request or render failed. */
class NimbusError(
    @JvmField val errorType: ErrorType,
    message: String,
    cause: Throwable?,
) : Exception(message, cause) {

    enum class ErrorType { NO_BID, NETWORK_ERROR, NOT_INITIALIZED, RENDERER_ERROR }

    /** Told of an error. */
    interface Listener {
        fun onError(error: NimbusError)
    }
}
