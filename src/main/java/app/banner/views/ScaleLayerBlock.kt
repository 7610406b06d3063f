/*
 * Graphics-layer block that applies one fixed scale to both axes, so 1.2 draws content 20% larger.
 */
package app.banner.views

import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock(
   private val scale: Float
) : ((GraphicsLayerScope) -> Unit){
   override fun invoke(graphLayerBlock: GraphicsLayerScope) {
      graphLayerBlock.apply {
         scaleX = scale
         scaleY = scale
      }
   }
}
