/*
 * Content-seen event sampled in MICRO cohort 0 and marked oncePerIssue. MixpanelClient.track
 * therefore skips any event whose hashCode is already in its fired set, and records the hash after
 * each successful send.
 */
package com.timehop.mixpanel;

import android.os.Parcelable;

import java.util.List;

/**
 * Track when a user sees a piece of content
 */
@MixpanelEvent(
    eventName = "Content Seen",
    sampling = MixpanelEvent.Cohort.MICRO,
    cohorts = {0},
    oncePerIssue = true)
public abstract class ContentSeenMixpanelEvent extends ContentSeenMixpanelEventBase implements Parcelable {

  public static Builder builder() { return new AutoParcel_ContentSeenMixpanelEvent.Builder(); }

  public interface Builder {
    Builder type(List<String> type);

    Builder yearsAgo(List<Integer> yearsAgo);

    Builder generalType(List<String> generalType);

    ContentSeenMixpanelEvent build();
  }
}
