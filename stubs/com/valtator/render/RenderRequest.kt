// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: a render request.
package com.valtator.render

import com.valtator.request.NimbusResponse

/** The ad to render ([ad]) and how long it may take ([timeout], ms). */
class RenderRequest(response: NimbusResponse, @JvmField val timeout: Int) {
    @JvmField val ad: NimbusResponse.NimbusAd = response.bid
}
