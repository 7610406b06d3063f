package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** A settings row's label. */
val LabelStyle = TextStyle(fontSize = 16.sp)
