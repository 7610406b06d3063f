/*
 * Base for timed performance records whose JSON holds a success flag and optional start and end
 * times.
 */
package app.metrics

import com.amazon.aps.shared.metrics.model.ApsMetricsResult
import org.json.JSONObject

open class PerfEvent {
    var startTime: Long = 0L
    var endTime: Long = 0L

    open val result: ApsMetricsResult?
        get() {
            throw NullPointerException()
        }

    open fun toJson(): JSONObject? {
        val jsonObject = JSONObject()

        result?.let {
            // r is true only for ApsMetricsResult.Success, and any other result writes false.
            jsonObject.put("r", it == ApsMetricsResult.Success)
        }
        // A time of 0 is omitted: startTime 0 with endTime 1500 writes only et.
        if (startTime != 0L) {
            jsonObject.put("st", startTime)
        }
        if (endTime != 0L) {
            jsonObject.put("et", endTime)
        }

        return jsonObject
    }
}
