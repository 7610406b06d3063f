package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The label under a settings option (a theme, an icon). */
val OptionLabelStyle = TextStyle(fontSize = 14.sp)
