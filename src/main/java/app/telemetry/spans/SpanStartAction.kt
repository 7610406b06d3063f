/*
 * Starts a span named spanName on the sink and records it in tracer.spans. Any span already stored
 * under that name is stopped first, and the map is only updated when startSpan returns non-null.
 */
package app.telemetry.spans

import capture.SpanStarter
import schema.SpanSchema
import spans.buffer.SpanSink

internal class SpanStartAction(private val tracer: ComponentsRepo, private val spanName: String?) :
    (SpanSink) -> Unit {
    override fun invoke(sink: SpanSink) {
        val spans = tracer.spans
        spans[spanName]?.stop()
        // A null name has already gone through the stop lookup above before this check throws
        // IllegalStateException.
        checkNotNull(spanName)
        val traceId = SpanSchema.NamedSpan(spanName)
        val span = SpanStarter.startSpan(sink, traceId, tracer.clock.now())
        if (span != null) {
            tracer.spans[spanName] = span
        }
    }
}
