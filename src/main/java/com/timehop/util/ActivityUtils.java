package com.timehop.util;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.timehop.data.preferences.IntegerPreference;

/** What the app does once one of its screens is closed for good. */
public final class ActivityUtils {

  private ActivityUtils() {
  }

  /**
   * A visit to the day that ended counts towards the rate prompt: `RateDialogHelper` shows it only
   * after more than two such significant events, which nothing else counts. The count is the
   * graph's "significant_event_count" property of the app's preferences.
   */
  public static void onActivityFinished(Activity activity) {
    IntegerPreference significantEvents = new IntegerPreference(
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()),
        "significant_event_count");
    significantEvents.set(significantEvents.get() + 1);
  }
}
