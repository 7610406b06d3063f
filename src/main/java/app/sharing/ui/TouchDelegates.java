package app.sharing.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.timehop.core.ui.R;

public final class TouchDelegates {
  public static void expandTouchArea(View view, float extraPadding) {
    // Only attach a delegate once per view.
    if (view.getTag(R.id.touch_delegate) == null) {
      // Rounds to the nearest pixel, e.g. 7.5f becomes 8 and 7.4f becomes 7. The same value pads
      // all four sides of the view's hit rect, which the parent's delegate then covers; posted so
      // the hit rect is read after layout.
      int px = Math.round(extraPadding);
      View parent = (View) view.getParent();
      parent.post(() -> {
        Rect bounds = new Rect();
        view.getHitRect(bounds);
        bounds.inset(-px, -px);
        TouchDelegate delegate = new TouchDelegate(bounds, view);
        view.setTag(R.id.touch_delegate, delegate);
        parent.setTouchDelegate(delegate);
      });
    }
  }
}
