// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the answer to an ad request, with only the members the app calls.
package com.adsbynimbus.request

import org.json.JSONObject

/** The ad that won the request ([bid]) and what the app reads of it. */
class NimbusResponse(@JvmField val bid: NimbusAd) {

    /** One ad: where it goes, who served it, its kind ("static", "video", "native") and markup. */
    class NimbusAd(
        @JvmField val position: String?,
        @JvmField val network: String,
        @JvmField val type: String,
        @JvmField val markup: String,
        @JvmField val auctionId: String,
        @JvmField val bidInCents: Int,
        @JvmField val width: Int,
        @JvmField val height: Int,
    )

    val auctionId: String get() = bid.auctionId

    fun type(): String = bid.type

    /** The markup. */
    fun markup(): String = bid.markup

    /** The auction id. */
    fun auctionId(): String = bid.auctionId

    /** The network that served the ad. */
    fun network(): String = bid.network

    /** The price, in cents. */
    fun bidInCents(): Int = bid.bidInCents

    /** Told of a response. */
    interface Listener {
        fun onAdResponse(nimbusResponse: NimbusResponse)
    }

    companion object {
        /** A response from the ad server's JSON answer. */
        fun fromJson(json: JSONObject, position: String?) = NimbusResponse(
            NimbusAd(
                position, json.getString("network"), json.getString("type"), json.getString("markup"),
                json.getString("auction_id"), json.optInt("bid_in_cents"), json.optInt("width"),
                json.optInt("height"),
            )
        )
    }
}
