/*
 * Draws an icon tinted with one color inside a square box and, when a count is given, overlays
 * that number centered on the icon in the same color using bold body2 type.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CountBadge(size: Dp = 32.dp, iconRes: Int, color: Color, count: Int?) {
    // The box is size by size, so the icon's fillMaxSize fills exactly that square and the number
    // is centered against it.
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            tint = color,
        )
        // A null count shows the bare icon, while zero still prints 0; the y offset scales with
        // size, so at the default 32.dp the number moves down 4.8.dp.
        if (count != null) {
            Text(
                text = count.toString(),
                // Nudge the number down so it sits in the icon's visual center.
                modifier = Modifier.offset(y = size * 0.15f),
                color = color,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}
