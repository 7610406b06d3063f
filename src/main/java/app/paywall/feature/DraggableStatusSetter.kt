package app.paywall.feature

import androidx.compose.runtime.MutableState
import app.media.DraggableController
import com.timehop.ui.component.DraggableStatus

/**
 * Stores each controller it receives into the shared state, replacing any earlier one.
 */
class DraggableStatusSetter(private val status: MutableState<DraggableController<DraggableStatus>?>) : (DraggableController<DraggableStatus>) -> Unit {
    override fun invoke(controller: DraggableController<DraggableStatus>) {
        status.value = controller
    }
}
