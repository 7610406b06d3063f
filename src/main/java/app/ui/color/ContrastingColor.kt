package app.ui.color

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** Black or white, whichever reads better on the given colour (ARGB): black on light colours. */
fun contrastingColor(argb: Int): Int =
    if (ColorUtils.calculateLuminance(argb) > 0.5) Color.BLACK else Color.WHITE
