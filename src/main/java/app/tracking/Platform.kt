package app.tracking

import kotlinx.coroutines.flow.MutableStateFlow
import tracking.TrackingDefaults

/**
 * What the ad SDK knows about the device.
 */
object Platform {
    /**
     * Holds the fallback id until a lookup stores the device's advertising id.
     */
    val advertisingId = MutableStateFlow(TrackingDefaults.fallbackId)

    fun userAgent(): String = System.getProperty("http.agent").orEmpty()
}
