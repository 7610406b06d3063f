/*
 * Draws a round letter avatar: a circle filled with the palette's primary colour, then outlined in
 * its secondary colour, with the first character of the letter centred on top. One TextPaint
 * serves all three passes, so draw sets its style and colour before each pass, and setAlpha and
 * setColorFilter affect every pass.
 */
package ui.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.timehop.component.metadata.ColorPalette
import com.timehop.core.ui.R

internal class LetterAvatarDrawable(
    context: Context,
    private val palette: ColorPalette,
    private val letter: String
) : Drawable() {

    private val textPaint = TextPaint().apply {
        strokeWidth = context.resources.getDimension(R.dimen.padding_nano)
        isAntiAlias = true
        isDither = true
        textSize = context.resources.getDimension(R.dimen.text_medium)
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The radius comes from the bounds height less the stroke width, so the outline stays
        // inside that height: height 100 and stroke 4 give radius 48.
        val radius = (bounds.height().toFloat() - textPaint.strokeWidth) / 2f
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()

        textPaint.style = Paint.Style.FILL
        textPaint.color = palette.primaryColor
        canvas.drawCircle(centerX, centerY, radius, textPaint)

        textPaint.style = Paint.Style.STROKE
        textPaint.color = palette.secondaryColor
        canvas.drawCircle(centerX, centerY, radius, textPaint)

        textPaint.style = Paint.Style.FILL_AND_STROKE
        if (letter.isNotEmpty()) {
            // Vertically centre the first character on the bounds
            val yPos: Float = centerY -
                    (textPaint.descent() + textPaint.ascent()) / 2
            // Only the range 0 to 1 is drawn, so a longer string shows just its first character.
            canvas.drawText(letter, 0, 1, centerX, yPos, textPaint)
        }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }
}
