/*
 * Wraps a single MetricsEvent so MetricsPayloadBuilder can take it, and delegates equality,
 * hashing and string form to that event.
 */
package app.metrics

class ApsMetricsEvent(
    val metricsEvent: MetricsEvent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApsMetricsEvent) return false

        if (metricsEvent != other.metricsEvent) return false

        return true
    }

    override fun hashCode(): Int {
        return metricsEvent.hashCode()
    }

    override fun toString(): String {
        return "ApsMetricsEvent(metricsEvent=$metricsEvent)"
    }
}
