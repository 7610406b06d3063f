// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: the handle on a rendered ad, with only the members the app calls.
package com.adsbynimbus.render

import android.view.View
import com.adsbynimbus.NimbusError

abstract class AdController {
    /** Told of the ad's events and errors. */
    interface Listener {
        fun onAdEvent(adEvent: AdEvent)
        fun onError(error: NimbusError)
    }

    @JvmField val listeners: MutableSet<Listener> = LinkedHashSet()

    /** The open measurement session of the ad; the stand-in measures nothing, so there is none. */
    @JvmField var measurementSession: Any? = null

    abstract val view: View?

    /** Volume in percent; an ad without sound keeps what it is given. */
    open var volume: Int = 0

    /** Stops the ad, as when it leaves the screen. */
    open fun stop() {}

    abstract fun destroy()

    protected fun dispatch(event: AdEvent) = listeners.toList().forEach { it.onAdEvent(event) }
}
