// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: what a request tells of its outcome.
package com.valtator.request

import com.valtator.NimbusError

interface RetrieveAdCallback : NimbusResponse.Listener, NimbusError.Listener
