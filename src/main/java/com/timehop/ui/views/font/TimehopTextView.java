package com.timehop.ui.views.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView of the older screens (their text views carry the app's type through spans and styles).
 */
public class TimehopTextView extends TextView {
  public TimehopTextView(Context context) {
    super(context);
  }

  public TimehopTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TimehopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
