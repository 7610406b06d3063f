package com.timehop.ui.views.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A EditText of the older screens (their text views carry the app's type through spans and styles).
 */
public class TimehopEditText extends EditText {
  public TimehopEditText(Context context) {
    super(context);
  }

  public TimehopEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TimehopEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
