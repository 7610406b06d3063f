package com.timehop.ui.views.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView of the older screens (their text views carry the app's type through spans and styles).
 */
public class TimehopLinkTextView extends TextView {
  public TimehopLinkTextView(Context context) {
    super(context);
  }

  public TimehopLinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TimehopLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
