/*
 * Holds finished spans in memory until a real sink is attached, then hands them over in queue
 * order. recordSpan forwards straight to a delegate that is already set; otherwise it takes a slot
 * from the 1000-span budget and queues a BufferedSpan while holding the pendingSpans monitor.
 * setDelegate publishes the delegate and drains the queue under that same monitor, so each span is
 * either queued before the drain or sees the new delegate.
 */
package spans.buffer

import app.crash.SpanType
import io.embrace.android.embracesdk.spans.ErrorCode
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import spans.model.SpanContext
import spans.model.SpanEvent

/**
 * Buffers completed spans until a delegate is set via [setDelegate], then forwards them to it.
 * At most 1000 spans are buffered while no delegate is set; later ones are rejected.
 */
public class BufferedSpanSink : SpanSink {

    /**
     * Also serves as the lock shared by setDelegate and the buffering path of recordSpan; spans
     * are only added while this lock is held.
     */
    public val pendingSpans: ConcurrentLinkedQueue<BufferedSpan> = ConcurrentLinkedQueue()
    /**
     * Incremented before the lock is taken and never decremented, so it counts every attempt made
     * without a visible delegate, including spans the recheck later forwards and spans that are
     * rejected.
     */
    public val bufferedCount: AtomicInteger = AtomicInteger(0)
    public val delegate: AtomicReference<SpanSink?> = AtomicReference(null)

    public data class BufferedSpan(
        public val name: String,
        public val startTimeMs: Long,
        public val endTimeMs: Long,
        public val parent: SpanContext?,
        public val type: SpanType,
        public val isInternal: Boolean,
        public val isPrivate: Boolean,
        public val attributes: Map<String, String>,
        public val events: List<SpanEvent>,
        public val errorCode: ErrorCode?,
    ) {
        override fun toString(): String =
            "BufferedRecordCompletedSpan(name=" + name + ", startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs +
                ", parent=" + parent + ", type=" + type + ", internal=" + isInternal + ", private=" + isPrivate +
                ", attributes=" + attributes + ", events=" + events + ", errorCode=" + errorCode + ")"
    }

    public fun setDelegate(exporter: SpanExporter): Unit = synchronized(pendingSpans) {
        delegate.set(exporter)
        // The do-while costs one null poll on an empty queue. No entries can arrive mid-drain
        // because recordSpan adds only under this same lock, after rechecking the delegate.
        do {
            pendingSpans.poll()?.let {
                exporter.recordSpan(
                    it.name,
                    it.startTimeMs,
                    it.endTimeMs,
                    it.parent,
                    it.type,
                    it.isInternal,
                    it.isPrivate,
                    it.attributes,
                    it.events,
                    it.errorCode,
                )
            }
        } while (pendingSpans.isNotEmpty())
    }

    /**
     * Spans cannot be started here: creation and lookup return null, and trace runs the block
     * without wrapping it in a span.
     */
    override fun createSpan(
        type: SpanType,
        parent: SpanContext?,
        name: String,
        internal: Boolean,
        private: Boolean,
    ): SpanHandle? = null

    override fun isEnabled(): Boolean = true
    override fun getSpan(spanId: String): SpanContext? = null


    override fun <T> trace(
        name: String,
        parent: SpanContext?,
        type: SpanType,
        internal: Boolean,
        private: Boolean,
        attributes: Map<String, String>,
        events: List<SpanEvent>,
        code: () -> T
    ): T {
        return code()
    }

    override fun onTick(timestamp: Long) {
        // nothing
    }

    override fun recordSpan(
        name: String,
        startTimeMs: Long,
        endTimeMs: Long,
        parent: SpanContext?,
        type: SpanType,
        internal: Boolean,
        private: Boolean,
        attributes: Map<String, String>,
        events: List<SpanEvent>,
        errorCode: ErrorCode?
    ): Boolean {
        fun forward(sink: SpanSink) = sink.recordSpan(
            name = name,
            startTimeMs = startTimeMs,
            endTimeMs = endTimeMs,
            parent = parent,
            type = type,
            internal = internal,
            private = private,
            attributes = attributes,
            events = events,
            errorCode = errorCode,
        )
        // Fast path: when a delegate is already visible, nothing is counted or locked, and the
        // delegate's own result is returned.
        return delegate.get()?.let { forward(it) } ?: run {
            // Example: when the counter reads 999, the span is queued and the counter becomes
            // 1000; every later call reads at least 1000 and returns false.
            if (bufferedCount.getAndIncrement() < 1000) {
                synchronized(pendingSpans) {
                    // A delegate set while this waited for the drain's lock takes the span itself.
                    delegate.get()?.let { return forward(it) }
                    pendingSpans.add(
                        BufferedSpan(
                            name = name,
                            startTimeMs = startTimeMs,
                            endTimeMs = endTimeMs,
                            parent = parent,
                            type = type,
                            isInternal = internal,
                            isPrivate = private,
                            attributes = attributes,
                            events = events,
                            errorCode = errorCode,
                        )
                    )
                }
                // Reached only when the span was queued, since the recheck above returns the
                // delegate's result directly.
                true
            } else {
                false
            }
        }
    }
}
