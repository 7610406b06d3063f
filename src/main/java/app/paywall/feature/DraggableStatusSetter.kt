/*
 * Callback that stores the anchored-drag state it is handed in a shared holder of the type
 * AnimateCloseCoroutine reads; each call replaces whatever state was held before.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.paywall.feature

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import com.timehop.ui.component.DraggableStatus

class DraggableStatusSetter(private val status: MutableState<AnchoredDraggableState<DraggableStatus>?>) : (AnchoredDraggableState<DraggableStatus>) -> Unit {
    override fun invoke(controller: AnchoredDraggableState<DraggableStatus>) {
        status.value = controller
    }
}
