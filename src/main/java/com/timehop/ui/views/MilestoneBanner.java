/*
 * Paints a two-tone ribbon behind this FrameLayout's children. The left half uses one color and
 * the right half another. Each half has a V-shaped notch cut into its outer end, and the two
 * halves meet along a shared slanted line. Both paths are rebuilt from the measured size on every
 * draw.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.timehop.R;

public class MilestoneBanner extends FrameLayout {
  /**
   * The slant in degrees from horizontal, used for both the notch edges and the inner dividing
   * edge.
   */
  private int angle = 64;
  private Path leftPath = new Path();
  private Path rightPath = new Path();
  private Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public MilestoneBanner(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setWillNotDraw(false);
    leftPaint.setColor(ContextCompat.getColor(getContext(), R.color.hop_rubber_duck_300));
    rightPaint.setColor(ContextCompat.getColor(getContext(), R.color.hop_rubber_duck_400));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Example: height 100 and angle 64 (tan is about 2.05) give an offset of about 24.4, which is
    // the notch depth. parallelOffset below is twice that, about 48.8.
    float offset = getMeasuredHeight() / (2 * (float) Math.tan(Math.toRadians(angle)));
    float halfWidth = getMeasuredWidth() / 2f;

    // Start from empty paths so contours don't pile up across draws.
    leftPath.reset();
    rightPath.reset();

    /* First draw the left side of the ribbon */
    leftPath.rLineTo(offset, getMeasuredHeight() / 2f);
    leftPath.lineTo(0, getMeasuredHeight());
    leftPath.lineTo(halfWidth, getMeasuredHeight());
    float parallelOffset = getMeasuredHeight() / (float) Math.tan(Math.toRadians(angle));
    // The inner edge climbs with the same slope and ends on the top edge at halfWidth +
    // parallelOffset. The right path's inner edge ends at that same point, so the halves meet with
    // no gap.
    leftPath.rLineTo(parallelOffset, -getMeasuredHeight());
    leftPath.lineTo(0, 0);
    canvas.drawPath(leftPath, leftPaint);

    /* Next draw the right side of the ribbon */
    rightPath.moveTo(getMeasuredWidth(), 0);
    // Mirrors the left notch from the right edge: in to the tip at half height, then back out to
    // the bottom-right corner.
    rightPath.rLineTo(-offset, getMeasuredHeight() / 2f);
    rightPath.rLineTo(offset, getMeasuredHeight() / 2f);
    rightPath.rLineTo(-halfWidth, 0);
    rightPath.rLineTo(parallelOffset, -getMeasuredHeight());
    rightPath.lineTo(getMeasuredWidth(), 0);
    canvas.drawPath(rightPath, rightPaint);
  }
}
