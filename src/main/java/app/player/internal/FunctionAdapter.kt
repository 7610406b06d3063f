/*
 * Wraps an untyped mapper as a MapFunction, casting the mapper and its result on each apply call.
 */
package app.player.internal

import app.component.data.OutroStreakMapper
import functions.MapFunction
import streams.StreamSource

class FunctionAdapter(
    @JvmField val inputMapper: Any?
) : MapFunction {
    override fun apply(input: Any): Any {
        return (inputMapper as OutroStreakMapper).invoke(input) as StreamSource
    }
}
