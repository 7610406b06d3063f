package app.torterix

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawContentRecorder(
    private val drawScope: ContentDrawScope,
) : (DrawScope) -> Unit {
    /**
     * scope is ignored; drawing goes through the captured ContentDrawScope.
     */
    override fun invoke(scope: DrawScope) {
        drawScope.drawContent()
    }
}
