/*
 * Carries the SDK version that MetricsPayloadBuilder writes as cv inside s. Equality and hash
 * depend only on version, and a null version hashes to 0.
 */
package app.metrics

class SdkInfo(
    /**
     * Version name
     */
    val version: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkInfo) return false

        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        return version?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApsMetricsSdkInfo(version=$version)"
    }
}
