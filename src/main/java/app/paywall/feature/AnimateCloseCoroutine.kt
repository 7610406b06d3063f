/*
 * Animates the held anchored-drag state to Close and suspends until that animation ends.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.paywall.feature

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import com.timehop.ui.component.DraggableStatus

class AnimateCloseCoroutine(private val statusHolder: MutableState<AnchoredDraggableState<DraggableStatus>?>) {

    suspend fun run() {

        // A null holder, or a state already resting at Close, skips the animation entirely.
        if (statusHolder.value?.currentValue != DraggableStatus.Close) {
            statusHolder.value?.animateTo(DraggableStatus.Close)
        }
    }
}
