package taldavel

import androidx.compose.ui.graphics.GraphicsLayerScope
import z.d_2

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
            0 -> scope.b((target as TaldaVelState).alpha)
            else -> {
                val animatable = target as d_2<*, *>
                // Both properties follow the same animated value, and a non-numeric value throws
                // ClassCastException.
                scope.j((animatable.d() as Number).toFloat())
                scope.d((animatable.d() as Number).toFloat())
            }
        }
    }
}
