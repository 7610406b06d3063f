/*
 * Closes the color selector: moves the drag state to Close if it is not there yet, reports the
 * default option when asked, then dismisses.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ui.colorselector

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableState
import com.timehop.data.ColorSelectorData
import com.timehop.ui.component.DraggableStatus

suspend fun closeColorSelector(
    notifyOnClose: Boolean,
    onColorSelected: (ColorSelectorData) -> Unit,
    dismissAction: () -> Unit,
    dragStatus: MutableState<AnchoredDraggableState<DraggableStatus>?>,
) {
    // A null drag state compares unequal, but the safe call then skips the animation. animateTo
    // suspends until it finishes, so dismissal waits for it.
    if (dragStatus.value?.currentValue != DraggableStatus.Close) {
        dragStatus.value?.animateTo(DraggableStatus.Close)
    }

    if (notifyOnClose) {
        onColorSelected(ColorSelectorData.DefaultOption)
    }

    dismissAction()
}
