/*
 * Load listener that forwards each ExoPlayer media load completion or failure to the analytics
 * tracker as a FirebaseVideoLoadEvent. Both callbacks first run the base listener's handling. They
 * then record the event name, the track format's field d (null when no format is given) and the
 * load duration in milliseconds.
 */
package com.timehop.analytics.firebase;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.timehop.analytics.AnalyticsTracker;
import com.timehop.analytics.LoadEventListener;

import java.io.IOException;

public class FirebaseVideoLogger extends LoadEventListener {

  private final AnalyticsTracker analyticsManager;

  public FirebaseVideoLogger(AnalyticsTracker analyticsManager) {
    this.analyticsManager = analyticsManager;
  }

  @Override
  public void onLoadCompleted(
      DataSpec dataSpec,
      int dataType,
      int trackType,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long mediaStartTimeMs,
      long mediaEndTimeMs,
      long elapsedRealtimeMs,
      long loadDurationMs,
      long bytesLoaded) {
    // Delegates to LoadEventListener first, so its own handling still happens before tracking.
    super.onLoadCompleted(
        dataSpec,
        dataType,
        trackType,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        mediaStartTimeMs,
        mediaEndTimeMs,
        elapsedRealtimeMs,
        loadDurationMs,
        bytesLoaded
    );

    // A null trackFormat yields a null content type rather than an exception.
    analyticsManager.track(new FirebaseVideoLoadEvent(
        "video_load_success", trackFormat != null ? trackFormat.d : null, loadDurationMs));
  }

  @Override
  public void onLoadError(
      DataSpec dataSpec,
      int dataType,
      int trackType,
      Format trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long mediaStartTimeMs,
      long mediaEndTimeMs,
      long elapsedRealtimeMs,
      long loadDurationMs,
      long bytesLoaded,
      IOException error,
      boolean wasCanceled) {
    super.onLoadError(
        dataSpec,
        dataType,
        trackType,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        mediaStartTimeMs,
        mediaEndTimeMs,
        elapsedRealtimeMs,
        loadDurationMs,
        bytesLoaded,
        error,
        wasCanceled
    );

    // Tracked even when wasCanceled is true; the error itself is not recorded, only the time spent
    // before the load ended.
    analyticsManager.track(new FirebaseVideoLoadEvent(
        "video_load_failure", trackFormat != null ? trackFormat.d : null, loadDurationMs));
  }
}
