package ui.color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** The colour as an ARGB int, for views outside Compose. */
fun Color.toArgbInt(): Int = toArgb()
