// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: the scope its requests run in.
package i5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object b_2 {
    @JvmField val a: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
