package adsdk

/**
 * Settings the ad SDK reads when it builds a request.
 */
object AdSdkConfig {
    var testMode: Boolean = false
    var sessionId: String = ""
}
