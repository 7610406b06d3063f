/*
 * Computes how far to shift an ellipsized line horizontally so that its kept text and ellipsis fit
 * the layout width when the line is positioned past an edge. getEllipsisLeftOffset handles
 * left-to-right lines whose left edge is below zero, and getEllipsisRightOffset handles
 * right-to-left lines whose right edge is beyond the width. Each returns 0 for lines without
 * ellipsis or of the other direction, so at most one of them is non-zero for a given line.
 */
package app.text

import android.graphics.Paint
import android.text.Layout

object EllipsisLayouts {

    @JvmStatic
    fun getEllipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
        val lineLeft = layout.getLineLeft(line)
        var offset = 0f

        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount > 0) {
            if (layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT) return offset

            if (lineLeft < 0) {
                val lineStart = layout.getLineStart(line)
                val ellipsisStart: Int = layout.getEllipsisStart(line)
                val ellipsisStartLeft: Float =
                    layout.getPrimaryHorizontal(lineStart + ellipsisStart)
                // w is the width of the kept text plus the ellipsis glyph. Example: lineLeft -20,
                // ellipsis start at 80 and an ellipsis 10 wide give w 110; with width 200 the
                // shift is 20+90=110, or 20+45=65 when centered.
                val ellipsisVisibleCount = ellipsisStartLeft - lineLeft
                val w = ellipsisVisibleCount + paint.measureText("…")
                val align = layout.getParagraphAlignment(line)
                offset = Math.abs(lineLeft)
                if (align == Layout.Alignment.ALIGN_CENTER) {
                    offset += (layout.getWidth() - w) / 2f
                } else {
                    offset += layout.getWidth() - w
                }
            }
        }
        return offset
    }

    @JvmStatic
    fun getEllipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
        var offset = 0f

        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount > 0) {
            if (layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT) return offset

            if (layout.getWidth() < layout.getLineRight(line)) {
                val lineStart = layout.getLineStart(line)
                val ellipsisStart: Int = layout.getEllipsisStart(line)
                val ellipsisStartLeft: Float =
                    layout.getPrimaryHorizontal(lineStart + ellipsisStart)
                // Example: width 200, lineRight 230, ellipsis start at 130 and an ellipsis 10 wide
                // give w 110. The shift is then -30-90=-120, or -30-45=-75 when centered.
                val ellipsisVisibleCount = layout.getLineRight(line) - ellipsisStartLeft
                val w = ellipsisVisibleCount + paint.measureText("…")
                val align = layout.getParagraphAlignment(line)
                if (align == Layout.Alignment.ALIGN_CENTER) {
                    offset = layout.getWidth() - layout.getLineRight(line)
                    offset -= (layout.getWidth() - w) / 2f
                } else {
                    offset = layout.getWidth() - layout.getLineRight(line)
                    offset -= layout.getWidth() - w
                }
            }
        }
        return offset
    }
}
