package settings.theme

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class SelectionOverlayDrawer(
    val selectedState: MutableState<Int?>,
) : (ContentDrawScope) -> Unit {
    /**
     * Not calling drawContent leaves this node's content unpainted while the state is null.
     */
    override fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn only once the state holds a value
        if (selectedState.value != null) {
            drawScope.drawContent()
        }
    }
}
