package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A checkable image in a {@link RadioImageViewGroup}: a tap checks it, and only checking another
 * one of the group unchecks it.
 */
public class RadioImageView extends CheckableImageView {
  public RadioImageView(Context context) {
    super(context);
  }

  public RadioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void toggle() {
    if (!isChecked()) super.toggle();
  }
}
