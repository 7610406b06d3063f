package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * A highlight behind each line of a title, as wide as the line's text and [padding] beyond it on
 * each side; a right-to-left title's lines are measured from the right edge.
 */
class TitleBackgroundSpan(private val color: Int, private val padding: Int, private val isRtl: Boolean) : LineBackgroundSpan {
    override fun drawBackground(canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
                                text: CharSequence, start: Int, end: Int, lineNumber: Int) {
        val width = paint.measureText(text, start, end)
        val from = if (isRtl) right - width else left.toFloat()
        val old = paint.color
        paint.color = color
        canvas.drawRect(from - padding, top.toFloat(), from + width + padding, bottom.toFloat(), paint)
        paint.color = old
    }
}
