/*
 * Runs an endless timing loop that drives a pulse effect through three values it shares with its
 * creator. It clears the showing flag after five seconds, raises the active flag, scales the
 * animatable up to 1.15 and back to 1, then lowers the flag and rests. Because the class is a
 * suspend function type, it can be launched as a coroutine body, and it runs until that coroutine
 * is cancelled.
 */
package app.banner.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PulseAnimationJob(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val isShowingState: MutableState<Boolean>,
    private val isActiveState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // This block sets showing to false, and nothing here sets it back to true. So later
            // passes skip the five-second wait unless the creator sets the flag again.
            if (isShowingState.value) {
                delay(5.seconds)
                isShowingState.value = false
            }

            isActiveState.value = true

            delay(1.seconds)

            // A 100 ms grow followed by a 200 ms settle back to 1f makes one pulse. With the
            // waits, each later pass lasts about 1 + 0.3 + 4 + 20 = 25.3 s.
            scaleAnimatable.animateTo(1.15f, tween(100, easing = FastOutSlowInEasing))
            scaleAnimatable.animateTo(1f, tween(200, easing = LinearOutSlowInEasing))

            delay(4.seconds)
            isActiveState.value = false

            delay(20.seconds)
        }
    }
}
