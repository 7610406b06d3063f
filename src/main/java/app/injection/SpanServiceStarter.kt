package app.injection

import app.trace.endTraceSection
import app.trace.startTraceSection

/**
 * Initializes the span service with the given start time inside a trace section.
 */
class SpanServiceStarter(
    private val owner: ConfigHolder,
    private val startTime: Long,
) : () -> Unit {
    override fun invoke() {
        try {
            startTraceSection("span-service-init")
            owner.spanModule.spanService().initializeService(startTime)
        } finally {
            // Runs even when initialization throws, so the opened trace section is always closed.
            endTraceSection()
        }
    }
}
