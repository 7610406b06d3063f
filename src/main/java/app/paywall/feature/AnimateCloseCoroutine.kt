package app.paywall.feature

import androidx.compose.runtime.MutableState
import app.media.DraggableController
import com.timehop.ui.component.DraggableStatus

class AnimateCloseCoroutine(private val statusHolder: MutableState<DraggableController<DraggableStatus>?>) {

    suspend fun run() {

        // Skips the animation when already closed. Does nothing when no controller is set.
        if (statusHolder.value?.statusState?.value != DraggableStatus.Close) {
            statusHolder.value?.animateTo(DraggableStatus.Close)
        }
    }
}
