// Stand-in for a piece of the ad SDK (Nimbus) that the tree lacks.
package com.adsbynimbus.request

import com.adsbynimbus.openrtb.request.BidRequest

/** A Nimbus ad request around the bid request it sends. */
class NimbusRequest(@JvmField val bidRequest: BidRequest) {
    /** Where the request is sent: the ad unit's asset URL. */
    @JvmField var url: String? = null

    /** The request as built, ready to send (the SDK's last builder step; nothing is added here). */
    fun build(): NimbusRequest = this

    object Factory {
        fun forBidRequest(bidRequest: BidRequest): NimbusRequest = NimbusRequest(bidRequest)
    }
}
