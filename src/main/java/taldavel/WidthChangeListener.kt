/*
 * Records the layout's measured pixel width into the shared state whenever the coordinates are
 * reported.
 */
package taldavel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class WidthChangeListener(
    private val width: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        width.value = coordinates.size.width
    }
}
