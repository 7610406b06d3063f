package onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Makes the skip button visible 1.5 seconds after the effect starts. */
class SkipButtonDelay(@JvmField val visible: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(1500L)
        // Reached only after the wait has finished.
        visible.value = true
    }
}
