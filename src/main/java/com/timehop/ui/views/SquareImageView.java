/*
 * GifImageView, which can play GIFs, that measures square the same way as PercentSquareLayout:
 * height spec in landscape, width spec otherwise.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class SquareImageView extends GifImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // E.g. in landscape with a height spec of exactly 300, the view ends 300 by 300 whatever
      // width is offered.
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
      setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    } else {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
      setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
  }
}
