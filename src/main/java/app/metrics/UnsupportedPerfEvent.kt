/*
 * A PerfEvent whose toJson throws NullPointerException on every call.
 */
package app.metrics

import org.json.JSONObject

class UnsupportedPerfEvent : PerfEvent() {
    override fun toJson(): JSONObject? {
        throw NullPointerException()
    }
}
