/*
 * Holds one string key-value pair passed to SpanRecorder.addAttribute.
 */
package app.telemetry.api

data class SpanAttributeData(
    val key: String,
    val value: String,
)
