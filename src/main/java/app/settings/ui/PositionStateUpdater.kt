/*
 * Each call writes a t0.c_2 built from coordinates.c0(0L) into offsetState, replacing its previous
 * value.
 */
package app.settings.ui

class PositionStateUpdater(
    val offsetState: b0.n0_2<t0.c_2>
) : Function1<K0.q_2, Unit> {
    override fun invoke(coordinates: K0.q_2) {
        val updated = coordinates.c0(0L)
        val newOffset = t0.c_2(updated)
        offsetState.value = newOffset
    }
}
