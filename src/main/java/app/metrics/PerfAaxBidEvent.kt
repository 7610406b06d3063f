/*
 * Performance record for one bid request to a host, nested under be in PerfModel's JSON. It adds
 * the hostname h and an optional refresh flag rf to the fields PerfEvent writes.
 */
package app.metrics

import com.amazon.aps.shared.metrics.model.ApsMetricsResult
import org.json.JSONObject

class PerfAaxBidEvent(
    override val result: ApsMetricsResult,
    val hostname: String
) : PerfEvent() {
    init {
        // Zero times are left out of the JSON
        startTime = 0L
        endTime = 0L
    }

    /**
     * Set after construction. It is left out of the JSON while null and is not compared in equals
     * or hashCode.
     */
    var refreshFlag: Boolean? = null

    override fun toJson(): JSONObject {
        val jsonObject = super.toJson()
        jsonObject?.put("h", hostname)
        refreshFlag?.let {
            jsonObject?.put("rf", it)
        }

        return jsonObject!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfAaxBidEvent) return false

        if (result != other.result) return false
        if (hostname != other.hostname) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + hostname.hashCode()
        return result1
    }

    override fun toString(): String {
        return "ApsMetricsPerfAaxBidEvent(result=$result, hostname=$hostname)"
    }
}
