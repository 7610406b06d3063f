/*
 * A draw-with-content block that records the node's content into a graphics layer on every draw
 * pass. It draws that layer only when the state shows no membership, so with a membership the
 * content is not drawn.
 */
package app.torterix

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

class DrawWithContentLambda(
    private val layer: GraphicsLayer,
    private val state: MutableState<TorteRixState>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // Recording comes before the membership check, so the layer holds the latest content
            // even on passes where it is not drawn.
            layer.record(block = DrawContentRecorder(drawScope))
            // The recorded content is only drawn here when the user has no membership
            if (!state.value.hasMembership) {
                drawLayer(layer)
            }
        }
    }
}
