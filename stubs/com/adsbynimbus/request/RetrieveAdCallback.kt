// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: what a request tells of its outcome.
package com.adsbynimbus.request

import com.adsbynimbus.NimbusError

interface RetrieveAdCallback : NimbusResponse.Listener, NimbusError.Listener
