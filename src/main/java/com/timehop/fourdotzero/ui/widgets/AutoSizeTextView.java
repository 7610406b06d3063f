package com.timehop.fourdotzero.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import q.E_2;

/**
 * A TextView that, once it has a layout, keeps its current size when it is measured
 * with a zero width or height.
 */
public class AutoSizeTextView extends E_2 {
  /**
   * Only this two-argument constructor is declared, and it always passes 0 as the third argument
   * to the superclass.
   */
  @SuppressWarnings("unused")
  public AutoSizeTextView(Context ctx, AttributeSet attrs) {
    super(ctx, attrs, 0);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    // Once a layout exists, a zero width or height reports the current size, so the view keeps its
    // bounds instead of collapsing. Before that, the normal measure runs.
    if ((width == 0 || height == 0) && getLayout() != null) {
      setMeasuredDimension(getWidth(), getHeight());
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
