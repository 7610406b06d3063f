/*
 * Draws a row of circular dots, each as wide as the view is tall, spaced by a fixed gap. A single
 * bordered, filled dot is rendered once into a bitmap and stamped repeatedly. With fit-to-width
 * on, the count is derived from the width at layout and every fifth dot is drawn solid in the
 * highlight colour. Gravity end lays the dots out from the right edge. XML attributes are read
 * once in the constructor, and static setters change fields afterwards.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.timehop.R;

public class StreakDots extends View {

  private RectF outerBounds = new RectF();
  private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Holds dp until readAttributes converts it to pixels, as does spacing.
   */
  private float strokeWidth = 1f;
  private RectF innerBounds = new RectF();
  private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Bitmap dotBitmap;
  private int gravity;
  private Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float spacing = 20f;
  private int dotCount;
  /**
   * Shifts which dots fall on the every-fifth highlight.
   */
  private int streakOffset;
  private boolean fitToWidth;

  public StreakDots(Context context) {
    this(context, null, 0);
  }

  public StreakDots(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StreakDots(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs, defStyleAttr);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (fitToWidth) {
      // Fits as many dot-plus-gap steps as the width allows, rounding up; e.g. width 300, height
      // 40, spacing 20 gives ceil(300 / 60) = 5.
      dotCount = (int) Math.ceil(getMeasuredWidth() / (getMeasuredHeight() + spacing));
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    int size = getHeight();
    // The bitmap is built on first draw at the current height and rebuilt only after setFillColor
    // clears it. The border is inset by half the stroke so it stays inside the bitmap; the fill is
    // inset by the full stroke.
    if (dotBitmap == null) {
      dotBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas offscreenCanvas = new Canvas(dotBitmap);
      outerBounds.set(strokeWidth / 2f, strokeWidth / 2f, size - strokeWidth / 2f, size - strokeWidth / 2f);
      offscreenCanvas.drawOval(outerBounds, borderPaint);
      innerBounds.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
      offscreenCanvas.drawOval(innerBounds, fillPaint);
    }

    int direction = 1;
    float startPoint = 0f;

    // End or right gravity starts at the right edge and steps leftward.
    switch (gravity) {
      case Gravity.RIGHT:
      case Gravity.END:
        direction = -1;
        startPoint = getWidth() - size;
        break;
    }

    for (int i = 0; i < dotCount; i++) {

      // With offset 0, indices 4 and 9 are highlighted, i.e. the fifth and tenth dots. innerBounds
      // is reused for the highlight oval once the bitmap exists.
      if ((i + 1 + streakOffset) % 5 == 0 && fitToWidth) {
        innerBounds.set(startPoint, 0f, startPoint + size, size);
        canvas.drawOval(innerBounds, highlightPaint);
      } else {
        canvas.drawBitmap(dotBitmap, startPoint, 0f, null);
      }
      // The canvas translation builds up across iterations, so startPoint stays fixed while each
      // dot lands one step further along.
      canvas.translate(direction * (size + spacing), 0f);
    }
  }

  private void readAttributes(AttributeSet attrs, int defStyleAttr) {
    TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StreakDots, defStyleAttr, 0);
    int fillColor = Color.WHITE;
    try {
      // Any gravity other than "end" means START.
      gravity = "end".equals(typedArray.getString(R.styleable.StreakDots_streakGravity)) ? Gravity.END : Gravity.START;
      dotCount = typedArray.getInt(R.styleable.StreakDots_streakLength, 0);
      fitToWidth = typedArray.getBoolean(R.styleable.StreakDots_streakToWidth, false);
      streakOffset = typedArray.getInt(R.styleable.StreakDots_streakOffset, 0);
      // Colours are read as plain ints, falling back to white.
      fillColor = typedArray.getInt(R.styleable.StreakDots_streakFillColor, fillColor);
    } finally {
      typedArray.recycle();
    }

    DisplayMetrics dm = getResources().getDisplayMetrics();

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.hop_dolphin));
    strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, dm);
    borderPaint.setStrokeWidth(strokeWidth);

    fillPaint.setColor(fillColor);

    highlightPaint.setColor(ContextCompat.getColor(getContext(), R.color.hop_dolphin));

    spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, dm);
  }

  /**
   * Clearing the bitmap makes the next draw re-render the dot with the new fill.
   */
  public static void setFillColor(StreakDots view, int fillColor) {
    view.fillPaint.setColor(fillColor);
    view.dotBitmap = null;
    view.invalidate();
  }

  public static void setDotCount(StreakDots view, int count) {
    view.dotCount = count;
    view.invalidate();
  }

  /**
   * Only stores the offset; the highlight changes on the next redraw.
   */
  public static void setOffset(StreakDots view, int offset) {
    view.streakOffset = offset;
  }
}
