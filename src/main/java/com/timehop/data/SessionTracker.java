package com.timehop.data;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.analytics.data.FirebaseEvent;

/**
 * Tracks a visit to the day screen through the 3.x analytics: start notes when the screen became
 * visible, stop reports how long it stayed so (a "session" event with its length in
 * milliseconds). A stop without a start reports nothing, and a second start keeps the first.
 */
public class SessionTracker {
  private final AnalyticsManager analytics;
  private long startMillis = -1;

  public SessionTracker(AnalyticsManager analytics) {
    this.analytics = analytics;
  }

  public void start() {
    if (startMillis < 0) {
      startMillis = System.currentTimeMillis();
    }
  }

  public void stop() {
    if (startMillis >= 0) {
      long duration = System.currentTimeMillis() - startMillis;
      startMillis = -1;
      analytics.trackFirebaseEvent(new FirebaseEvent("session", "issue", duration));
    }
  }
}
