/*
 * Holds one ad's server data and presents it as both a photo and a video component. It turns the
 * stored bid request into a request for the ad SDK, and picks a hold delay by ad format.
 */
package com.timehop.component

import com.adsbynimbus.request.NimbusRequest
import com.timehop.advertising.nimbus.AdType
import com.timehop.component.metadata.Action
import com.timehop.component.metadata.Tracking
import com.adsbynimbus.openrtb.request.BidRequest

data class AdUnit(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val platform: String?,
    @JvmField val analytics: Tracking,
    @JvmField val assetUrl: String,
    @JvmField val requestBody: BidRequest?,
    @JvmField val colorPalette: com.timehop.component.metadata.ColorPalette,
    @JvmField val banner: Banner,
    @JvmField val action: Action?,
    @JvmField val position: Float,
    @JvmField val identifier: String?,
    @JvmField val fallback: AdUnit?,
    @JvmField val hold_config: HoldConfig?,
) : Component.Photo, Component.Video {
    /**
     * Every underscore becomes a space, e.g. "full_screen" gives "full screen".
     */
    val friendlyType: String get() = type.replace("_", " ")

    /**
     * Ads show no caption, so an empty string is returned.
     */
    override fun caption(): String = ""

    override fun isAd(): Boolean = true

    val nimbusRequest: NimbusRequest
        get() {
            // A null requestBody throws an IllegalArgumentException with no message, so read this
            // only on units that carry a bid request.
            val bid = requestBody ?: throw IllegalArgumentException()
            return NimbusRequest.Factory.forBidRequest(bid)
        }

    override fun url(): String = assetUrl

    override fun action(): Action? = action

    override fun type(): String = type

    override fun analytics(): Tracking = analytics

    /**
     * Each delay defaults to 0 when the field is absent.
     */
    data class HoldConfig(
        @JvmField val video_delay: Int = 0,
        @JvmField val static_delay: Int = 0,
        @JvmField val native_delay: Int = 0,
    )

    /**
     * Gives 0 when there is no hold config; otherwise it gives the delay for the format, e.g.
     * Video with video_delay 3 returns 3.
     */
    fun holdTime(type: AdType) = hold_config?.let {
        when (type) {
            AdType.Video -> it.video_delay
            AdType.Static -> it.static_delay
            AdType.Native -> it.native_delay
        }
    } ?: 0
}
