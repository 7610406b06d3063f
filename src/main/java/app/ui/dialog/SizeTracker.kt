/*
 * Layout callback that stores the full measured size, width and height in pixels, of the attached
 * node into sizeState whenever it is invoked.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class SizeTracker(
    private val sizeState: MutableState<IntSize>,
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(it: LayoutCoordinates) {
        sizeState.value = it.size
    }
}
