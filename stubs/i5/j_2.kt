// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: the keys it is started with.
package i5

/** The publisher key ([c_4]) and API key ([d]) the SDK was started with; empty until then. */
object j_2 {
    @JvmField var c_4: String = ""
    @JvmField var d: String = ""

    fun initialize(publisherKey: String, apiKey: String) {
        c_4 = publisherKey
        d = apiKey
    }
}
