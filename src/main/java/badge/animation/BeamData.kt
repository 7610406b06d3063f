package badge.animation

import androidx.annotation.DrawableRes

 /**
  * Holds a drawable resource id with an optional angle and a required delay.
  */
 data class BeamData(
    @param:DrawableRes val imageResId: Int,
    val angle: Float = 0f,
    val delay: Long
)
