/*
 * Wraps a nullable string flow and re-emits only values that are neither null nor blank, passing
 * each one through unchanged.
 */
package app.paywall.feature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankOfferingFlow(private val offeringIdFlow: Flow<String?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = offeringIdFlow.collect {
        if (it.isNullOrBlank()) return@collect
        collector.emit(it)
    }
}

fun Flow<String?>.nonBlankOfferingFlow() = NonBlankOfferingFlow(this)
