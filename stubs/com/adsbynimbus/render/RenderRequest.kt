// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: a render request.
package com.adsbynimbus.render

import com.adsbynimbus.request.NimbusResponse

/** The ad to render ([ad]) and how long it may take ([timeout], ms). */
class RenderRequest(response: NimbusResponse, @JvmField val timeout: Int) {
    @JvmField val ad: NimbusResponse.NimbusAd = response.bid
}
