/*
 * Draws inside the caller's Box. The day number sits at the box's default alignment, and a
 * non-null count is drawn in white on a shape of the day's colour, pinned to the top-end corner.
 */
package app.ui.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A day's number in its colour, with a count in a corner when there is one. */
@Composable
fun BoxScope.DayBadge(day: Int, color: Color, count: Int? = null) {
    Text("$day", color = color, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    // Only null hides the count; 0 still shows.
    if (count != null) {
        // The background comes before the padding, so the coloured CircleShape also covers the 6
        // dp on each side and draws as a pill when wider than tall.
        Box(Modifier.align(Alignment.TopEnd).background(color, CircleShape).padding(horizontal = 6.dp)) {
            Text("$count", color = Color.White, style = MaterialTheme.typography.labelSmall)
        }
    }
}
