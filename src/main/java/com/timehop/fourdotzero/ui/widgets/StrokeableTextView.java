/*
 * Draws text with an outline. onDraw first draws the text layout with its paint switched to a
 * rounded stroke in strokeColor at strokeWidth, clipped to the text area. It then puts back fill
 * style and the default text colour and lets super.onDraw paint the filled text over that outline.
 * Both constructors read the two stroke values from the StrokeableTextView styleable.
 */
package com.timehop.fourdotzero.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import b.b.q.x;

import app.core.main.Styleables;

public class StrokeableTextView extends x {

    public int strokeColor;
    public int strokeWidth;

    public StrokeableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readStyleAttributes(context, attrs);
    }

    public StrokeableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readStyleAttributes(context, attrs);
    }

    /**
     * The current field values act as defaults, so an attribute left unset keeps strokeColor or
     * strokeWidth at 0; recycle is called only after both reads.
     */
    public void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.StrokeableTextView);

        strokeColor = a.getColor(Styleables.StrokeableTextView_strokeColor, strokeColor);
        strokeWidth = a.getDimensionPixelSize(Styleables.StrokeableTextView_strokeWidth, strokeWidth);

        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getLayout() != null) {
            ColorStateList textColors = getTextColors();

            // The layout's paint is changed in place, which is why fill style and colour are set
            // back after the stroke pass.
            TextPaint paint = getLayout().getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);

            int padding_left = getCompoundPaddingLeft();
            int padding_top = getCompoundPaddingTop();
            int padding_bottom = getCompoundPaddingBottom();
            int scrollx = getScrollX();
            int scroll_top = getScrollY();
            int scroll_right = getRight();
            int scroll_left = getLeft();
            int scroll_bottom = getBottom();
            int scroll_bottom2 = getTop();
            int inner_bottom = getExtendedPaddingTop();
            int inner_top = getExtendedPaddingBottom();
            // Despite their names, inner_bottom holds the extended top padding and inner_top the
            // extended bottom padding. maxScrollSize is how far the layout can scroll; e.g. a 500
            // px layout in a 300 px content height gives 200.
            int height = getBottom() - getTop() - padding_bottom - padding_top;
            int layout_bottom = getLayout().getHeight();
            int maxScrollSize = layout_bottom - height;
            float new_clipTop = 0;
            float clipLeft = scrollx + padding_left;
            // The top clip stays at 0 when not scrolled, otherwise it is the scroll offset plus
            // the extended top padding. The bottom clip keeps the extended bottom padding except
            // when scrolled exactly to maxScrollSize.
            float clipTop =  scroll_top == 0 ? new_clipTop : inner_bottom + scroll_top;
            float clipRight = scrollx + (scroll_right - scroll_left - getCompoundPaddingRight());
            float clipBottom = (scroll_top + scroll_bottom - scroll_bottom2) - (scroll_top == maxScrollSize ? 0 : inner_top);

            float shadowRadius = getShadowRadius();
            float shadowDx = getShadowDx();
            float shadowDy = getShadowDy();
            // A shadow widens the clip by its radius shifted by its offset; e.g. radius 4 and dx 2
            // move the left edge by -2 and the right edge by +6.
            if (shadowRadius != 0) {
                clipLeft += Math.min(0, shadowDx - shadowRadius);
                clipRight += Math.max(0, shadowDx + shadowRadius);
                clipTop += Math.min(0, shadowDy - shadowRadius);
                clipBottom += Math.max(0, shadowDy + shadowRadius);
            }

            // save and restore confine the clip and the translation to the stroke pass. The
            // translation puts the layout at the left compound padding and the extended top
            // padding.
            canvas.save();
            canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);
            canvas.translate(padding_left, inner_bottom);
            getLayout().draw(canvas);
            canvas.restore();

            paint.setStyle(Paint.Style.FILL);
            // The default colour of the list is used here, not a state-specific one.
            paint.setColor(textColors.getDefaultColor());
        }

        // Runs whether or not a layout exists; without one, the stroke pass is skipped.
        super.onDraw(canvas);
    }

}
