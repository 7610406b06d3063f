package com.timehop.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Small view helpers of the older screens.
 */
public final class ViewUtils {
  private ViewUtils() {}

  public static void setBackground(View view, Drawable background) {
    view.setBackground(background);
  }

  /** The plural of {@code pluralsId} for {@code quantity}, formatted with that quantity. */
  public static String getQuantityString(Context context, int pluralsId, int quantity) {
    return context.getResources().getQuantityString(pluralsId, quantity, quantity);
  }
}
