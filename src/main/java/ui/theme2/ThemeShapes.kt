/*
 * Supplies the Shapes that themedScaffold passes to MaterialTheme.
 */
package ui.theme2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object ThemeShapes {
    /**
     * The slots are small, medium and large: a pill at 50 percent, square corners, and a shape cut
     * 16 dp at the top-start and bottom-start corners.
     */
    val shapes: Shapes =
        Shapes(
            RoundedCornerShape(50),
            CornerSize(0f).let { corner -> RoundedCornerShape(corner, corner, corner, corner) },
            CutCornerShape(CornerSize(16.dp), CornerSize(0.dp), CornerSize(0.dp), CornerSize(16.dp)),
        )
}
