/*
 * Base type for payload events: subclasses give the type key and may extend the base JSON, which
 * holds only the construction timestamp.
 */
package app.metrics

import org.json.JSONObject

abstract class MetricsEvent() {
    /**
     * Epoch time
     */
    val timestamp: Long = System.currentTimeMillis()

    abstract fun type(): String
    /**
     * MetricsPayloadBuilder adds device and SDK info only when this returns true.
     */
    open fun isCustom(): Boolean = this is CustomEventModel
    open fun toJson(): JSONObject {
        return JSONObject().apply {
            put("t", timestamp)
        }
    }
}
