/*
 * Swallows every touch and passes events to its children only when the tap detector reports one as
 * handled. It then replays the saved down event first, followed by the event that completed the
 * tap. Gestures the detector does not report, such as drags, never reach the children.
 */
package com.timehop.advertising;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.timehop.util.ClickDetectorListeners;

public final class ClickOnlyFrame extends FrameLayout {
  /**
   * Its listener decides which events count; only a true result from onTouchEvent lets events
   * through to the children.
   */
  private final GestureDetectorCompat clickDetector;
  private MotionEvent downEvent;

  public ClickOnlyFrame(Context context) {
    this(context, null, 0);
  }

  public ClickOnlyFrame(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClickOnlyFrame(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    clickDetector = new GestureDetectorCompat(
        context,
        ClickDetectorListeners.TAP_LISTENER
    );
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (getClickDetector().onTouchEvent(event)) {
      super.dispatchTouchEvent(getDownEvent());
      MotionEvent hobbitses = getDownEvent();
      if (hobbitses != null) {
        hobbitses.recycle();
      }

      super.dispatchTouchEvent(event);
    } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      // A copy is stored because the original event object can be reused by the system after
      // dispatch; the copy is replayed if the gesture turns into a tap.
      setDownEvent(MotionEvent.obtain(event));
    } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      MotionEvent hobbitses = getDownEvent();
      if (hobbitses != null) {
        hobbitses.recycle();
      }
    }
    // Always claims the event so the frame keeps receiving the rest of the gesture, even while its
    // children see none of it.
    return true;
  }

  public final GestureDetectorCompat getClickDetector() {
    return this.clickDetector;
  }

  public final MotionEvent getDownEvent() {
    return this.downEvent;
  }

  public final void setDownEvent(MotionEvent downEvent) {
    this.downEvent = downEvent;
  }
}
