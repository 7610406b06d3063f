// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the scope its requests run in.
package com.adsbynimbus.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object RequestScope {
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
