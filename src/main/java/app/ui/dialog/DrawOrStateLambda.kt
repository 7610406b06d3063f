/*
 * Acts as either a content-drawing callback or a state setter, picked by kind, with target holding
 * the Brush or the MutableState to write.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.media.MediaItem

class DrawOrStateLambda(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val scope = it as ContentDrawScope
                // Content is drawn first so the SrcIn rectangle keeps the brush only where content
                // pixels exist, recoloring the content with the brush.
                scope.drawContent()
                val brush = target as Brush
                scope.drawRect(brush = brush, blendMode = BlendMode.SrcIn)
                return
            }

            else -> {
                val item = it as MediaItem
                // Any kind other than 0 stores the item in target, which must be a MutableState;
                // its element type is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<MediaItem?>).value = item
                return
            }
        }
    }
}
