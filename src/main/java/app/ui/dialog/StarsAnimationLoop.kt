package app.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Groups star position updates and star visibility into a single animation loop.
 *
 * The `invoke` operator lets the instance be called like a function from a `LaunchedEffect`.
 *
 * @param size The size of the ribbon the stars are drawn over.
 * @param colorState Holds the current star's relative position.
 * @param dpState Holds the size of the new star.
 * @param visibleState Controls the visibility of the star.
 */
internal class StarsAnimationLoop(
    private val size: IntSize,
    private val colorState: MutableState<Offset>,
    private val dpState: MutableState<Dp>,
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The first star appears only after one second.
        delay(1000L)
        while (true) {
            val startColor = namedColors.random()
            // A position equal to the current one is skipped, so consecutive stars never appear in
            // the same place.
            if (startColor != colorState.value) {
                colorState.value = startColor
                val scale = size.width.toDouble()
                // The star size is 5–10 % of the width. For example, a width of 200 gives a value
                // from 10 to 20.
                val startSizeInt = ((scale * 0.05).toInt()..(scale * 0.1).toInt()).random()
                dpState.value = startSizeInt.dp
                visibleState.value = true
                // Each star stays visible for 500 ms, then hides for a random 300–1000 ms gap.
                delay(500L)
                visibleState.value = false
                val delayTime = (300..1000).random().toLong()
                delay(delayTime)
            }
        }
    }
}
