/*
 * Mode 0 stops the SpanContext target and returns Unit; other modes report whether the Pair
 * argument's first element equals the target String.
 */
package app.telemetry.spans

import tracing.SpanContext

internal class SpanAction(
    private val target: Any,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> (target as SpanContext).stop()
            else -> return (arg as Pair<*, *>).first == target as String
        }
        return Unit
    }
}
