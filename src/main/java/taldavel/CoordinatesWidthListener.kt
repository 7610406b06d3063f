/*
 * Stores the measured width of a layout, in pixels, into the given Compose state each time it is
 * invoked with that layout's coordinates.
 */
package taldavel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class CoordinatesWidthListener(
    private val width: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        width.value = coordinates.size.width
    }
}
