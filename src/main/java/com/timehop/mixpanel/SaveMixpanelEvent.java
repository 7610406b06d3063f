/*
 * Plain event that is not Parcelable and carries a single content type.
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Save",
    sampling = MixpanelEvent.Cohort.MAJOR,
    cohorts = {0})
public class SaveMixpanelEvent {

  // The explicit name overrides the client's Gson naming policy and fixes the property key.
  @SerializedName("Content Type")
  private String contentType;

  public static SaveMixpanelEvent newInstance(String contentType) {
    SaveMixpanelEvent event = new SaveMixpanelEvent();
    event.contentType = contentType;
    return event;
  }
}
