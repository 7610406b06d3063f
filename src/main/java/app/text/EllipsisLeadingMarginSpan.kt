/*
 * Applies no real margin; on the last line of a layout that has an ellipsis, it translates the
 * canvas horizontally by the sum of the two EllipsisLayouts offsets.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisLeadingMarginSpan : LeadingMarginSpan {

    /**
     * A zero margin means the span reserves no space and acts only through its draw callback.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) return
        val line = layout.getLineForOffset(start)

        // Only the last line is adjusted. Summing both offsets is enough, because they require
        // opposite paragraph directions and so at most one is non-zero.
        if (line != layout.lineCount - 1) return
        val ellipsisCount: Int = layout.getEllipsisCount(line)
        if (ellipsisCount > 0) {
            val offset = EllipsisLayouts.getEllipsisLeftOffset(layout, line, paint) +
                    EllipsisLayouts.getEllipsisRightOffset(layout, line, paint)
            if (offset != 0f) {
                canvas!!.translate(offset, 0f)
            }
        }
    }
}
