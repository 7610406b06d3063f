package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.timehop.core.ui.R

/** A glow of [color] (ARGB) behind the content, [spread] beyond its bounds and blurred over [radius]. */
fun Modifier.glow(radius: Dp, color: Int, spread: Dp): Modifier = drawBehind {
    val paint = Paint().also {
        it.color = Color.Transparent
        it.asFrameworkPaint().setShadowLayer(radius.toPx(), 0f, 0f, color)
    }
    val s = spread.toPx()
    drawIntoCanvas {
        it.drawRoundRect(-s, -s, size.width + s, size.height + s, 18.dp.toPx(), 18.dp.toPx(), paint)
    }
}

/** The lock shown on a locked option. */
@Composable
fun LockIcon(size: Dp) {
    Image(painterResource(R.drawable.ic_lock), null, Modifier.size(size))
}
