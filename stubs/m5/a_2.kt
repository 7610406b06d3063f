// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: passes a render's outcome on to the one who asked for it.
package m5

import com.valtator.NimbusError
import com.valtator.render.AdController
import com.valtator.render.i_2

class a_2<T>(private val listener: T, request: b_2) : i_2.a_2, NimbusError.a_2
    where T : i_2.a_2, T : NimbusError.a_2 {
    override fun onAdRendered(controller: AdController) = listener.onAdRendered(controller)

    override fun onError(error: NimbusError) = listener.onError(error)
}
