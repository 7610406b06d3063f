package com.timehop.utilities;

import android.graphics.Paint;

/** Paints the older screens draw with. */
public final class PaintUtils {
  private PaintUtils() {}

  /** An anti-aliased stroke of the given width and color. */
  public static Paint createBorderPaint(int width, int color) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(width);
    paint.setColor(color);
    return paint;
  }
}
