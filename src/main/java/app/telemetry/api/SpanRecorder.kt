/*
 * Configures span recording: it sets the service name, adds processors and attributes, and decides
 * sampling for a given seed.
 */
package app.telemetry.api

import app.crash.ConfigManager
import app.crash.SpanProcessor

interface SpanRecorder {
    fun setServiceName(serviceName: String)

    fun addProcessor(processor: SpanProcessor)

    fun shouldSample(
        configManager: ConfigManager,
        sampleSeed: Long,
    ): Boolean

    fun addAttribute(attribute: SpanAttributeData)
}
