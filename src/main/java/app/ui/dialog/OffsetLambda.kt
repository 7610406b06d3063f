/*
 * Offset provider that ignores the given density and returns the stored x and y truncated toward
 * zero, so 3.7f becomes 3 and -2.9f becomes -2.
 */
package app.ui.dialog

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    private val offsetX: Float,
    private val offsetY: Float,
) : (Density) -> IntOffset {
    override operator fun invoke(it: Density): IntOffset {
        return IntOffset(offsetX.toInt(), offsetY.toInt())
    }
}
