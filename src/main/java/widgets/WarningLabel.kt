package widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A warning in the warning colour, with [padding] around it. */
@Composable
fun WarningLabel(text: String, padding: Dp, color: Color) {
    Text(text, Modifier.padding(padding), color = color)
}
