// Stand-in for a piece of the ad SDK (Nimbus) that the tree lacks.
package com.adsbynimbus.openrtb.request

import kotlinx.serialization.Serializable

/**
 * The OpenRTB bid request the ad server hands with a Nimbus ad unit and the app sends back with
 * its ad request: only the parts the app reads (the impressions and the request's extensions).
 */
@Serializable
class BidRequest(
    val imp: Array<Imp> = emptyArray(),
    val ext: MutableMap<String, String> = mutableMapOf(),
) {
    @Serializable
    class Imp(val video: Video? = null, val ext: Ext = Ext())

    /** The impression's extension: its place in the feed. */
    @Serializable
    class Ext(val position: String? = null)

    @Serializable
    class Video(val companionad: Array<CompanionAd>? = null)

    /** A companion ad asked for beside a video: its size and whether it is wanted (vcm 1). */
    @Serializable
    class CompanionAd(val w: Int = 0, val h: Int = 0, val vcm: Byte = 0)
}
