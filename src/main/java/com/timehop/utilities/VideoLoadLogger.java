/*
 * Times a video load and reports a Firebase event with the content type and elapsed milliseconds.
 * Call onStartLoading before onLoadSuccess or onFailure.
 */
package com.timehop.utilities;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.analytics.data.FirebaseEvent;

public class VideoLoadLogger {

  private AnalyticsManager analyticsManager;
  /**
   * -1 marks that no load is being timed.
   */
  private long startLoadTime = -1L;
  private String contentType;

  public VideoLoadLogger(AnalyticsManager analyticsManager, String contentType) {
    this.analyticsManager = analyticsManager;
    this.contentType = contentType;
  }

  public void onStartLoading() {
    startLoadTime = System.currentTimeMillis();
  }

  public void onLoadSuccess() {
    trackVideoLoadEvent("video_load_success");
  }

  public void onFailure() {
    trackVideoLoadEvent("video_load_failure");
  }

  private void trackVideoLoadEvent(String eventName) {
    // Without a prior start, nothing is sent, and resetting afterwards drops repeat reports;
    // started at 1000 and finished at 1250, it reports 250.
    if (startLoadTime != -1L) {
      long endLoadTime = System.currentTimeMillis();
      long timeToLoad = endLoadTime - startLoadTime;
      analyticsManager.trackFirebaseEvent(new FirebaseEvent(eventName, contentType, timeToLoad));
      startLoadTime = -1;
    }
  }
}
