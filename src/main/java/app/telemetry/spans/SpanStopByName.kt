/*
 * Removes the span stored under spanName from tracer.spans and stops it; an unknown name changes
 * nothing.
 */
package app.telemetry.spans

import spans.buffer.SpanSink

internal class SpanStopByName(private val tracer: ComponentsRepo, private val spanName: String?) :
    (SpanSink) -> Unit {
    override fun invoke(sink: SpanSink) {
        val span = tracer.spans.remove(spanName)
        span?.stop()
    }
}
