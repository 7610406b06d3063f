/*
 * PercentFrameLayout that always measures square: in landscape the side comes from the height
 * spec, otherwise from the width spec.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;

public class PercentSquareLayout extends PercentFrameLayout {

  public PercentSquareLayout(Context context) {
    super(context);
  }

  public PercentSquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PercentSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // Children are measured against a square box by passing one spec twice; e.g. a height spec
      // of exactly 600 gives 600 by 600.
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
      setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    } else {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
      // Forced square again from the measured width, in case the parent measure settled on a
      // different height.
      setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
  }
}
