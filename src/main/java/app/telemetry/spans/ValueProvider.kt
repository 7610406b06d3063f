/*
 * Mode 0 reports whether the String target is non-null; other modes return read() from the
 * StateHolder target.
 */
package app.telemetry.spans

import state.StateHolder

public class ValueProvider(
    private val target: Any?,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return (target as String?) != null
            else -> return (target as StateHolder).read()
        }
    }
}
