/*
 * EditText that gives up focus when back is pressed while the soft keyboard is still open.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class DismissableEditText extends EditText {

  public DismissableEditText(Context context) {
    super(context);
  }

  public DismissableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DismissableEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Drop focus on back before the key event is passed on
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      // Only the key code is checked, so both the down and the up event of back reach here and
      // clear focus.
      clearFocus();
      dispatchKeyEvent(event);
      // Returning false leaves the event to the input method too, so the keyboard still closes.
      return false;
    }
    return super.onKeyPreIme(keyCode, event);
  }
}
