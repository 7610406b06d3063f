package app.profile

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

// Stores the laid-out width, converted to dp, in the given state.
class WidthDpTracker(
    private val density: Density,
    private val offsetState: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Pixel width is converted with the given density; for example, 300 px at density 2.0
        // gives 150 dp.
        offsetState.value = with(density) { coordinates.size.width.toDp() }
    }
}
