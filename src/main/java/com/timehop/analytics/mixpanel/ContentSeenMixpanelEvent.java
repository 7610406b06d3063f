/*
 * Describes content shown to the user as three lists inherited from ContentSeenMixpanelEventBase,
 * built through an AutoParcel-generated builder. The annotation sets the MICRO cohort and
 * oncePerIssue, which the annotation documents as logging at most once per issue.
 */
package com.timehop.analytics.mixpanel;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;

@MixpanelEvent(cohorts = 0, eventName = "Content Seen", sampling = MixpanelEvent.Cohort.MICRO, oncePerIssue = true)
@AutoParcel
public abstract class ContentSeenMixpanelEvent extends ContentSeenMixpanelEventBase implements Parcelable {

  public static ContentSeenMixpanelEvent.Builder builder() {
    return new com.timehop.analytics.mixpanel.AutoParcel_ContentSeenMixpanelEvent.Builder();
  }

  @AutoParcel.Builder
  public interface Builder {
    Builder yearsAgo(List<Integer> key);
    Builder type(List<String> key);
    Builder generalType(List<String> key);

    ContentSeenMixpanelEvent build();
  }
}
