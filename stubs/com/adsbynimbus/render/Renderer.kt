// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: its renderers, looked up by network or ad kind.
package com.adsbynimbus.render

import android.view.ViewGroup
import com.adsbynimbus.NimbusError
import com.adsbynimbus.request.NimbusResponse

/** Renders an ad into a container and hands back its controller. */
interface Renderer {
    fun <T> render(ad: NimbusResponse.NimbusAd, container: ViewGroup, listener: T) where T : Listener, T : NimbusError.Listener

    /** Told when an ad is rendered. */
    interface Listener {
        fun onAdRendered(controller: AdController)
    }

    companion object {
        /** Renderers by network or ad kind; the stand-in renders static ads. */
        val inlineRenderers: MutableMap<String, Renderer> = mutableMapOf("static" to StaticRenderer)

        /** How long a static ad may take to load, in milliseconds (0: no limit). */
        var staticAdTimeout: Int = 0
    }
}
