// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: passes a render's outcome on to the one who asked for it.
package com.adsbynimbus.render

import com.adsbynimbus.NimbusError

class ForwardingRenderListener<T>(private val listener: T, request: RenderRequest) : Renderer.Listener, NimbusError.Listener
    where T : Renderer.Listener, T : NimbusError.Listener {
    override fun onAdRendered(controller: AdController) = listener.onAdRendered(controller)

    override fun onError(error: NimbusError) = listener.onError(error)
}
