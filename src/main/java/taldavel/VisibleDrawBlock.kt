/*
 * Compose draw block that draws the content only while the visibility state is true, so hidden
 * content keeps its layout space.
 */
package taldavel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class VisibleDrawBlock(
    private val isVisible: MutableState<Boolean>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (isVisible.value) {
            scope.drawContent()
        }
    }
}
