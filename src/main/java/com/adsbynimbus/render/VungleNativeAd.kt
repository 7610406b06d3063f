/*
 * Links a Vungle native ad to a BaseNativeAd. As the NativeAdListener, it stores the loaded
 * NativeAd in a VungleAdHolder and asks the holder's renderer to bind it. It then reports LOADED,
 * or a renderer error followed by destroy.
 */
package com.adsbynimbus.render

import com.adsbynimbus.NimbusError
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.NativeAdListener
import controller.BaseNativeAd
import model.NimbusAd

internal class VungleNativeAd(
    nimbusAd: NimbusAd,
    val holder: VungleAdHolder
) : BaseNativeAd(nimbusAd), NativeAdListener {

    override fun destroy() {
        // When state already reads DESTROYED the call does nothing.
        if (state == AdState.DESTROYED) return
        holder.apply {
            // The view is unregistered and the listener detached before the reference is dropped,
            // while the ad is still reachable through the holder.
            vungleAd?.unregisterView()
            vungleAd?.adListener = null
            vungleAd = null
        }
        notifyEvent(AdEvent.DESTROYED)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // A loaded ad of any other BaseAd type is reported as a renderer error and torn down.
        if (baseAd !is NativeAd) {
            reportError(NimbusError(NimbusError.ErrorType.RENDERER_ERROR, "Error loading native ad.", null))
            destroy()
            return
        }

        // Stored first, so the holder passed to the renderer already carries this ad.
        holder.vungleAd = baseAd

        // The renderer's result decides whether the load succeeds or is reported as a binding error
        if (holder.renderer.invoke(holder)) {
            notifyEvent(AdEvent.LOADED)
        } else {
            reportError(
                NimbusError(
                    NimbusError.ErrorType.RENDERER_ERROR,
                    "Error binding native view. Please set VungleRenderer.delegate",
                    null
                )
            )
            destroy()
        }
    }

    class VungleAdHolder(
        val renderer: VungleRenderer.Callbacks
    ) {
        var vungleAd: NativeAd? = null
    }
}
