/*
 * Every invoke reads receiver.currentValue() afresh; nothing is cached between calls.
 */
package app.telemetry.spans

import source.ValueSource

class ReceiverFunctionRef(private val receiver: ValueSource) : () -> Any? {
    override fun invoke(): Any? {
        return this.receiver.currentValue()
    }
}
