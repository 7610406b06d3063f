/*
 * Tints the icons of toggle buttons to match a color choice. navigateToScreenColorTintButtons
 * looks at each compound drawable that is a LayerDrawable. It takes the mask layer by a direct
 * lookup and finds the vector_content layer with findLayerDrawable, which searches nested
 * layer-list and state-list drawables depth first. The selector data sets both tints: a chosen
 * color goes on the mask with a contrasting color on the icon, while the default and premium
 * options make the icon white.
 */
package app.share.frame

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.ToggleButton
import androidx.annotation.IdRes
import colors.ColorUtils
import com.timehop.data.ColorSelectorData
import com.timehop.sharing.R

/**
 * Packed ARGB int used only as the mask tint for the premium image option.
 */
private const val PREMIUM_LOGO_IRIDESCENT_COLOR = -2592861

/**
 * Recursively finds the layer with the given id inside layer-list and state-list drawables.
 *
 * @param drawable the drawable to search
 * @return the matching layer, or null if none is found
 */
internal fun findLayerDrawable(drawable: Drawable, @IdRes layerId: Int): Drawable? {
  // Only a LayerDrawable supports lookup by id, so the direct lookup is tried first and gives null
  // for every other drawable type.
  val layerDrawable =
      if (drawable is LayerDrawable) 
      drawable.findDrawableByLayerId(layerId) else null

  if (layerDrawable != null) {
    return layerDrawable
  } else if (drawable is LayerDrawable) {
      val layerCount = drawable.numberOfLayers
      // Layers are searched in index order, and the first match found at any depth is returned.
      for (frame in 0 until layerCount) {
        val nextDrawable = drawable.getDrawable(frame)
        val nextLayerDrawable = findLayerDrawable(nextDrawable, layerId)
        if (nextLayerDrawable != null) {
          return nextLayerDrawable
        }
      }
  } else if (drawable is StateListDrawable) {
      val stateCount = drawable.stateCount
      for (state in 0 until stateCount) {
        // A state slot without a drawable is skipped instead of ending the search.
        val stateDrawable = drawable.getStateDrawable(state) ?: continue
        val stateLayerDrawable = findLayerDrawable(stateDrawable, layerId)
        if (stateLayerDrawable != null) {
          return stateLayerDrawable
        }
      }
  }
  return null
}

/**
 * Tints the mask and vector layers of the button's compound drawables for the selected option.
 */
internal fun ToggleButton.navigateToScreenColorTintButtons(
    data: ColorSelectorData,
    integer: Int?,
) {
  // Compound drawable slots can be null, and the type check below skips both nulls and drawables
  // that are not layer lists.
  for (drawable in compoundDrawables) {
    if (drawable is LayerDrawable) {
      // The mask is looked up only at the top level, while the icon layer is also searched inside
      // nested drawables.
      val logoLayer = drawable.findDrawableByLayerId(android.R.id.mask)
      val mainIconLayer = findLayerDrawable(drawable, R.id.vector_content)

      // Any other selector type leaves both layers as they are.
      when (data) {
        is ColorSelectorData.Color -> {
            logoLayer?.setTint(data.colorHex)
            mainIconLayer?.setTint(ColorUtils.contrastingColor(data.colorHex))
        }
        is ColorSelectorData.DefaultOption -> {
            // The default option needs a non-null integer, because the !! operator throws on null.
            logoLayer?.setTint(integer!!)
            mainIconLayer?.setTint(Color.WHITE)
        }
        is ColorSelectorData.PremiumImageOption -> {
            logoLayer?.setTint(PREMIUM_LOGO_IRIDESCENT_COLOR)
            mainIconLayer?.setTint(Color.WHITE)
        }
        else -> {}
      }
    }
  }
}
