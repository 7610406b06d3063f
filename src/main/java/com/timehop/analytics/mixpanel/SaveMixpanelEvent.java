/*
 * Carries the content type for the Save event, and Gson writes the private field under the JSON
 * key "Content Type".
 */
package com.timehop.analytics.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(cohorts = 0, eventName = "Save", sampling = MixpanelEvent.Cohort.MAJOR)
public class SaveMixpanelEvent {
  @SerializedName("Content Type")
  private String contentType;

  /**
   * The field has no setter, so this factory is how it gets a value.
   */
  public static SaveMixpanelEvent newInstance(String contentType) {
    SaveMixpanelEvent event = new SaveMixpanelEvent();
    event.contentType = contentType;
    return event;
  }
}
