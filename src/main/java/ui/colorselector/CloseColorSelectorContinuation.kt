package ui.colorselector

import androidx.compose.foundation.gestures.d
import androidx.compose.runtime.MutableState
import app.media.DragState
import com.timehop.data.ColorSelectorData
import com.timehop.ui.component.DraggableStatus

suspend fun closeColorSelector(
    notifyOnClose: Boolean,
    onColorSelected: (ColorSelectorData) -> Unit,
    dismissAction: () -> Unit,
    dragStatus: MutableState<DragState<DraggableStatus>?>,
) {
    // A null drag state skips this, as does one already Close.
    if (dragStatus.value?.currentValue != DraggableStatus.Close) {
        dragStatus.value?.d(DraggableStatus.Close)
    }

    // Any result is delivered before the dialog is dismissed.
    if (notifyOnClose) {
        onColorSelected(ColorSelectorData.DefaultOption)
    }

    dismissAction()
}
