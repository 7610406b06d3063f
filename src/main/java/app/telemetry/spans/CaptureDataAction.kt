/*
 * Refreshes the service session, then asks the recorder whether to sample a NamedEvent built from
 * message (empty when null) at the stored timestamp.
 */
package app.telemetry.spans

import app.telemetry.api.SpanRecorder
import schema.SpanSchema

public class CaptureDataAction(
    private val message: String?,
    private val service: CaptureService,
    private val timestamp: Long
) : (SpanRecorder) -> Unit {
    override fun invoke(recorder: SpanRecorder): Unit {
        service.session.refresh()
        recorder.shouldSample(SpanSchema.NamedEvent(message ?: ""), timestamp)
    }
}
