package app.profile

import A.D0_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

// Offsets vertically by half of the current scroll value.
class CenterOffsetProvider(private val scrollHost: D0_2) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        // Integer division truncates, so a value of 301 gives 150.
        return IntOffset(0, scrollHost.a_5.k() / 2)
    }
}
