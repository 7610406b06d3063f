package app.torterix

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawContentRecorder(
    private val drawScope: ContentDrawScope,
) : (DrawScope) -> Unit {
    /**
     * p1 is ignored; drawing goes through the captured ContentDrawScope.
     */
    override fun invoke(p1: DrawScope) {
        drawScope.drawContent()
    }
}
