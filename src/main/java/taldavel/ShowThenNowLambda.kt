/*
 * Publishes the stored flag into the mapper's then-and-now state when invoked.
 */
package taldavel

internal class ShowThenNowLambda(private val mapper: TaldaVelMapper, private val showThenNow: Boolean) {
    suspend operator fun invoke() = mapper.thenNowState.emit(showThenNow)
}
