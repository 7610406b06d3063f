package onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The layer block of the skip button: its alpha follows the animated state. */
class AlphaLayerBlock(@JvmField val alpha: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alpha.value
    }
}
