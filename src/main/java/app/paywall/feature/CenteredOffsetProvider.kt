/*
 * Supplies an offset that lifts content by half the tracked size.
 */
package app.paywall.feature

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class CenteredOffsetProvider(private val sizeState: MutableFloatState) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Truncates before halving: 101.7f becomes 101, then 50, so y is -50.
        return IntOffset(0, -(sizeState.floatValue.toInt() / 2))
    }
}
