@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ui.colorselector

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.DialogFragment
import com.timehop.data.ColorSelectorData
import com.timehop.ui.component.DraggableStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Slides the selector shut and dismisses it, with no result of its own. */
class CloseColorSelectorAction(
    private val coroutineScope: CoroutineScope,
    private val onColorSelected: (ColorSelectorData) -> Unit,
    private val dismissAction: () -> Unit,
    private val dragStatus: MutableState<AnchoredDraggableState<DraggableStatus>?>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { closeColorSelector(false, onColorSelected, dismissAction, dragStatus) }
    }
}

/** What closes the selector after the default option, the premium option or a colour is picked. */
typealias DefaultDragLambda = CloseColorSelectorAction
typealias PremiumDragLambda = CloseColorSelectorAction
typealias SwatchDragLambda = CloseColorSelectorAction

/** A pick: hands the swatch's option back as the result, then closes the selector. */
class ColorSwatchClick(
    private val onColorSelected: (ColorSelectorData) -> Unit,
    private val data: ColorSelectorData,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onColorSelected(data)
        onDismiss()
    }
}

class DismissCallback(private val fragment: DialogFragment) : () -> Unit {
    override fun invoke() = fragment.dismiss()
}
