/*
 * Holds a custom event's name, optional value and optional extra attributes, which
 * CustomEventModel writes into its JSON under n, vl and ext.
 */
package app.metrics

import org.json.JSONObject

class CustomEventInfo(
    val extraAttrs: JSONObject?,
    /**
     * Event name
     */
    val name: String,
    /**
     * Event value
     */
    val value: String?,
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomEventInfo) return false

        if (name != other.name) return false
        if (value != other.value) return false
        if (extraAttrs != other.extraAttrs) return false

        return true
    }

    /**
     * Equality and hashing cover all three properties, and a null value or extraAttrs adds 0 to
     * the hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (extraAttrs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsCustomEventInfo(name=$name, value=$value, extraAttrs=$extraAttrs)"
    }
}
