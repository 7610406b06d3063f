// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: a render request.
package m5

import com.valtator.request.NimbusResponse

/** The ad to render ([b]) and how long it may take ([timeout], ms). */
class b_2(response: NimbusResponse, @JvmField val timeout: Int) {
    @JvmField val b: NimbusResponse.NimbusAd = response.a
}
