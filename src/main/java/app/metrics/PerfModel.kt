/*
 * Performance metrics event sent under type key p. It carries optional network, bid, creative,
 * video-fill and format fields plus an optional nested bid event, each written only when non-null.
 * Setting bidEvent also makes MetricsPayloadBuilder attach device and SDK info.
 */
package app.metrics

import org.json.JSONObject

class PerfModel() : MetricsEvent() {
    /**
     * Ties isCustom to bidEvent, so a PerfModel with bidEvent null gets no di or s objects in its
     * payload.
     */
    override fun isCustom(): Boolean = bidEvent != null

    override fun type(): String = "p"

    var networkName: String? = null
    var bidId: String? = null
    var creativeId: String? = null
    var videoFilled: Boolean? = null
    var adFormat: String? = null

    var bidEvent: PerfAaxBidEvent? = null

    override fun toJson(): JSONObject {
        val jsonObject = super.toJson()
        networkName?.let {
            jsonObject.put("nw", it)
        }
        bidId?.let {
            jsonObject.put("bi", it)
        }
        creativeId?.let {
            jsonObject.put("ci", it)
        }
        videoFilled?.let {
            jsonObject.put("vf", it)
        }
        adFormat?.let {
            jsonObject.put("af", it)
        }
        bidEvent?.let {
            jsonObject.put("be", it.toJson())
        }

        return jsonObject
    }

    /**
     * Only networkName takes part in equality and hashing, so two models that differ only in other
     * fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerfModel) return false

        if (networkName != other.networkName) return false

        return true
    }

    override fun hashCode(): Int {
        return networkName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApsMetricsPerfModel(networkName=$networkName)"
    }
}
