/*
 * Layout callback that writes the measured height in pixels of the attached node into sizeState
 * and ignores its width.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class IntSizeTracker(
    private val sizeState: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(it: LayoutCoordinates) {
        sizeState.value = it.size.height
    }
}
