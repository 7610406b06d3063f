/*
 * Tracks one ad card's visible time and user actions, and logs analytics events from them using
 * SystemClock.uptimeMillis. adStartTime marks when the current visible span began. cardDuration
 * sums spans, each closed when the ad goes off screen, pauses or gets an action. actionStartTime
 * is -1 while no action is open, and resetAdAction closes an open action into adActionDuration.
 */
package com.timehop.analytics;

import android.os.SystemClock;

import com.timehop.component.metadata.Tracking;

import androidx.collection.ArraySet;
import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;
import java.util.List;

public class AdTrackingModel {
  protected final Tracking analytics;
  protected final ArraySet<String> services = new ArraySet<>(0);
  protected boolean isOnScreen;
  protected boolean isMuted;
  protected boolean isCCPA;
  protected long cardDuration;
  protected long actionStartTime;
  protected long adActionDuration;
  protected long adStartTime;
  protected boolean shared;
  protected boolean swiped;

  public AdTrackingModel(Tracking analytics, boolean isCCPA) {
    this.analytics = analytics;
    this.isMuted = true;
    this.isOnScreen = false;
    this.isCCPA = isCCPA;
  }

  public void setIsMuted(boolean isMuted) {
    this.isMuted = isMuted;
  }

  public void setAdPaused(boolean isPaused) {
    long now = SystemClock.uptimeMillis();
    if (isPaused) {
      this.actionStartTime = -1L;
      this.cardDuration += now - this.adStartTime;
    } else {
      this.adStartTime = now;
    }
  }

  public void setAdOnScreen(boolean isOnScreen) {
    // Repeated calls with the same value do nothing, so an impression is logged once per
    // appearance and no span is added twice.
    if (this.isOnScreen != isOnScreen) {
      this.isOnScreen = isOnScreen;
      long now = SystemClock.uptimeMillis();
      if (isOnScreen) {
        this.adStartTime = now;
        this.actionStartTime = -1L;
        SparseArrayCompat<List<String>> trackers = this.analytics.trackers;
        List<String> atList;
        // Logs the impression only when the tracker table has a list under key 2. The CCPA notice
        // stat below is logged either way.
        if (trackers != null && (atList = trackers.get(2)) != null) {
          Analytics.logEvent(Events.AD_IMPRESSION, Events.adImpression(new ArrayList<>(atList), this.analytics.type));
        }

        if (this.isCCPA) {
          Analytics.logStatEvent("android.us_privacy.ccpa.notice.shown", 1);
        }
      } else {
        // Closes the visible span. For example, on screen at uptime 1000 and off at 4000 adds 3000
        // ms.
        this.cardDuration += now - this.adStartTime;
      }
    }
  }

  public void trackAdAction() {
    SparseArrayCompat<List<String>> trackers;
    if (this.isCCPA) {
      Analytics.logStatEvent("android.us_privacy.ccpa.notice.clicked", 1);
    }

    // With no tracker table the method stops here, so the action time is not recorded and swiped
    // stays unchanged.
    if ((trackers = this.analytics.trackers) == null) {
      return;
    }
    List<String> atList;
    if ((atList = trackers.get(3)) != null) {
      Analytics.logEvent(Events.AD_UNIT_ACTION, Events.adWebviewAction(new ArrayList<>(atList), this.analytics.type, this.isMuted));
    }
    this.actionStartTime = SystemClock.uptimeMillis();
    this.cardDuration += this.actionStartTime - this.adStartTime;
    this.swiped = true;
  }

  public void fireDurationEvent() {
    List<String> atList;
    SparseArrayCompat<List<String>> trackers;
    // Nothing is logged for a zero duration or when key 13 has no tracker list.
    if (this.cardDuration > 0L
        && (trackers = this.analytics.trackers) != null
        && (atList = trackers.get(13)) != null) {
      Analytics.logEvent(
        Events.AD_VIEWED,
        Events.adUnitViewed(
          this.analytics.type,
          !this.isMuted,
          this.cardDuration,
          this.adActionDuration,
          this.shared,
          this.swiped,
          new ArrayList(this.services),
          new ArrayList<>(atList)
        )
      );
    }
  }

  public void fireVideoCompleteEvent() {
    Analytics.logEvent(Events.VIDEO_COMPLETED, Events.videoCompleted(this.analytics.type));
  }

  public void resetAdAction() {
    long now = SystemClock.uptimeMillis();
    this.adStartTime = now;
    // Only an action that was started adds time. For example, an action at 5000 and a reset at
    // 7000 add 2000 ms. Setting -1 afterwards keeps a second call from adding again.
    if (this.actionStartTime > -1L) {
      this.adActionDuration += now - this.actionStartTime;
      this.actionStartTime = -1L;
    }
  }

  public void adShared(String label) {
    this.services.add(label);
    this.swiped = true;
    this.shared = true;
  }
}
