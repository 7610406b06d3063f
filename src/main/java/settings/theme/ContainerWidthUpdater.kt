/*
 * Compose layout callback that stores a measured layout's width in pixels into shared mutable
 * state.
 */
package settings.theme

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class ContainerWidthUpdater(
    val containerWidth: MutableState<Int?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        containerWidth.value = coordinates.size.width
    }
}
