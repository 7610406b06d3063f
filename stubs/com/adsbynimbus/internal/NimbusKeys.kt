// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the keys it is started with.
package com.adsbynimbus.internal

/** The publisher key and API key the SDK was started with; empty until then. */
object NimbusKeys {
    @JvmField var publisherKey: String = ""
    @JvmField var apiKey: String = ""

    fun initialize(publisherKey: String, apiKey: String) {
        this.publisherKey = publisherKey
        this.apiKey = apiKey
    }
}
