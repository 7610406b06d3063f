package com.timehop.ui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes of the screen and the system bars, in pixels.
 */
public final class DisplayUtils {
  private DisplayUtils() {}

  public static int getScreenHeight(Resources resources) {
    return resources.getDisplayMetrics().heightPixels;
  }

  public static int getStatusBarHeight(Resources resources) {
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? resources.getDimensionPixelSize(id) : 0;
  }

  /** The height of an action bar: 56dp, as the platform's default bars have it. */
  public static int getActionBarHeight(Resources resources) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, resources.getDisplayMetrics());
  }
}
