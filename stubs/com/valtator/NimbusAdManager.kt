// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: the ad manager the app requests ads through.
package com.valtator

/**
 * The ad manager. Its own publisher key and API key stay null here, so the ones the SDK was
 * started with ([com.valtator.internal.NimbusKeys]) serve.
 */
class NimbusAdManager {
    @JvmField var publisherKey: String? = null
    @JvmField var apiKey: String? = null
}
