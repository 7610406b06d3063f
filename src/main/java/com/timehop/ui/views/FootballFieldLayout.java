/*
 * Draws a bitmap, taken from the fieldDrawable layout attribute, behind this LinearLayout's
 * children, centered horizontally and aligned to the top.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FootballFieldLayout extends LinearLayout {

  private Bitmap fieldBitmap;

  public FootballFieldLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The field drawable must be a BitmapDrawable, or the cast below fails.
    TypedArray a =
        context.obtainStyledAttributes(attrs,
            com.timehop.R.styleable.FootballFieldLayout);
    fieldBitmap = ((BitmapDrawable) a.getDrawable(com.timehop.R.styleable.FootballFieldLayout_fieldDrawable)).getBitmap();
    // The TypedArray must be recycled after use, and only the bitmap is kept.
    a.recycle();
    // ViewGroups skip onDraw by default; without this call the field would never be drawn.
    setWillNotDraw(false);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (fieldBitmap != null) {
      // Example: a canvas 400 wide and a bitmap 300 wide give 50. A bitmap wider than the canvas
      // gives a negative offset and is cropped on both sides.
      int centerX = (canvas.getWidth() - fieldBitmap.getWidth()) / 2;
      canvas.drawBitmap(fieldBitmap, centerX, 0, null);
    }
  }
}
