/*
 * RelativeLayout that acts as one touch target; its children only draw, and the layout itself
 * takes the clicks.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class IconButton extends RelativeLayout {

  public IconButton(Context context) {
    super(context);
  }

  public IconButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  // Keep all touch events away from the child views
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // True hands every gesture to this layout's own onTouchEvent.
    return true;
  }
}
