// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the ad manager the app requests ads through.
package com.adsbynimbus

/**
 * The ad manager. Its own publisher key and API key stay null here, so the ones the SDK was
 * started with ([com.adsbynimbus.internal.NimbusKeys]) serve.
 */
class NimbusAdManager {
    @JvmField var publisherKey: String? = null
    @JvmField var apiKey: String? = null
}
