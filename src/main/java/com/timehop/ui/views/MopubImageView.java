/*
 * Sizes an image view to a fixed width-to-height ratio. The long side comes from the width spec in
 * portrait and from the height spec in landscape.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Subclass of ImageView that maintains a fixed 1.91 ratio between width and height.
 */
public class MopubImageView extends ImageView {
  public MopubImageView(Context context) {
    super(context);
  }

  public MopubImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // The height spec is passed for both dimensions, so in landscape the width is set by the
      // height constraint. Example: a measured 382 gives 382 x 200.
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
      setMeasuredDimension(getMeasuredHeight(), (int) (getMeasuredHeight() / 1.91f));
    } else {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
      // The cast truncates: a width of 1000 gives 1000 / 1.91, about 523.56, stored as 523.
      setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / 1.91f));
    }
  }
}
