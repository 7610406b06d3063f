/*
 * Draws lines of centered text as a Drawable, white at 16sp by default. The constructor splits on
 * newlines and measures once, fixing the intrinsic width (widest line) and height (line height
 * times line count). draw centers that block in the bounds. setFont only changes the paint, so the
 * size is not recomputed.
 */
package com.timehop.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
  private Paint paint;
  private String[] text;
  private int intrinsicWidth;
  private int intrinsicHeight;
  private int lineHeight;

  public TextDrawable(Resources res, String source) {
    // String.split drops trailing empty strings, so a trailing newline adds no blank line.
    text = source.split("\n");
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setTextAlign(Paint.Align.CENTER);

    float textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        16,
        res.getDisplayMetrics()
    );
    paint.setTextSize(textSize);

    intrinsicWidth = 0;
    for (String line : text) {
      // Adding 0.5 before the int cast rounds each measured width to the nearest pixel.
      intrinsicWidth = Math.max(
          intrinsicWidth,
          (int) (paint.measureText(line, 0, line.length()) + 0.5)
      );
    }

    lineHeight = paint.getFontMetricsInt(null);
    intrinsicHeight = lineHeight * text.length;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    // line starts at 1 because drawText's y is the baseline, one lineHeight below that line's top.
    // Example: bounds height 100, lineHeight 20, two lines gives offset (100 - 40) / 2 = 30,
    // baselines at top + 50 and top + 70.
    int line = 1;
    for (String string : text) {
      canvas.drawText(
          string,
          0,
          string.length(),
          bounds.centerX(),
          bounds.top + (bounds.height() - intrinsicHeight) / 2 + lineHeight * line++,
          paint
      );
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public int getIntrinsicWidth() {
    return intrinsicWidth;
  }

  @Override
  public int getIntrinsicHeight() {
    return intrinsicHeight;
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  public void setFont(Typeface font) {
   paint.setTypeface(font);
  }

  public void setTextColor(@ColorInt int color) {
    paint.setColor(color);
  }
}
