/*
 * Suspends until the given value is emitted into the shared flow.
 */
package app.banner.views

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun <T> emitCard(
   cardFlow: MutableSharedFlow<T>,
   cardToEmit: T
) {
   cardFlow.emit(cardToEmit)
}
