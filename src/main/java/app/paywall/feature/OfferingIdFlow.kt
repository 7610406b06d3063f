/*
 * Maps each emitted package list to the offering id of its first package, emitting null whenever
 * the list is empty.
 */
package app.paywall.feature

import com.timehop.features.SubscriptionPackage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfferingIdFlow(private val subscriptionPackages: Flow<List<SubscriptionPackage>>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = subscriptionPackages.collect {
        collector.emit(it.firstOrNull()?.offeringId)
    }
}

fun Flow<List<SubscriptionPackage>>.offeringIdFlow() = OfferingIdFlow(this)
