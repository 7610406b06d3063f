package taldavel

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.animation.core.Animatable

/**
 * Kind 0 applies the alpha of a [TaldaVelState]; any other kind applies the current value
 * of the captured animation to two layer properties.
 */
class GraphicsLayerUpdater(
    private val target: Any,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> scope.alpha = (target as TaldaVelState).alpha
            else -> {
                val animatable = target as Animatable<*, *>
                // Both properties follow the same animated value, and a non-numeric value throws
                // ClassCastException.
                scope.scaleX = (animatable.value as Number).toFloat()
                scope.scaleY = (animatable.value as Number).toFloat()
            }
        }
    }
}
