/*
 * Metrics event for a custom event, sent under type key "c", with its CustomEventInfo serialized
 * as the event body.
 */
package app.metrics

import org.json.JSONObject

class CustomEventModel(
    val event: CustomEventInfo
) : MetricsEvent() {
    override fun type(): String = "c"

    /**
     * Does not call super.toJson(), so "t" is the time of serialization, not the inherited
     * construction timestamp. A null value or extraAttrs is left out.
     */
    override fun toJson(): JSONObject = with(event) {
        val jsonObject = JSONObject()
        jsonObject.put("n", name)
        jsonObject.put("t", System.currentTimeMillis())
        value?.let {
            jsonObject.put("vl", it)
        }
        extraAttrs?.let {
            jsonObject.put("ext", it)
        }

        jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomEventModel) return false

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsCustomModel(event=$event)"
    }
}
