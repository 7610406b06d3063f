// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: a plain renderer for static ads. It shows the ad's markup as styled text
// instead of in a web view.
package com.adsbynimbus.render

import android.view.View
import android.view.ViewGroup
import com.adsbynimbus.NimbusError
import com.adsbynimbus.request.NimbusResponse
import stubs.StandInAdServer

object StaticRenderer : Renderer {
    override fun <T> render(ad: NimbusResponse.NimbusAd, container: ViewGroup, listener: T)
        where T : Renderer.Listener, T : NimbusError.Listener {
        val view = StandInAdServer.houseAdView(container.context, ad.markup, ad.width, ad.height)
        container.addView(view)
        listener.onAdRendered(Controller(view))
    }

    /** A shown static ad: an impression when first attached, a click when tapped. */
    private class Controller(override var view: View?) : AdController() {
        init {
            view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    dispatch(AdEvent.IMPRESSION)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
            view?.setOnClickListener { dispatch(AdEvent.CLICKED) }
        }

        override fun destroy() {
            val shown = view ?: return
            (shown.parent as? ViewGroup)?.removeView(shown)
            view = null
            dispatch(AdEvent.DESTROYED)
        }
    }
}
