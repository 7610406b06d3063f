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
      // all four sides of the Rect.
      int px = Math.round(extraPadding);
      view.setTag(R.id.touch_delegate, new TouchDelegate(new Rect(px, px, px, px), view));
    }
  }
}
