package com.timehop.abepanel;

import com.google.gson.annotations.SerializedName;

public class AbepanelStoryDaySharedProperties implements SotdAbepanelEventProperties {

  /**
   * "edited" is a String, not a boolean, so callers pass its text form.
   */
  public AbepanelStoryDaySharedProperties(String variation, String subvariation, String service, String edited) {
    this.variation = variation;
    this.subvariation = subvariation;
    this.service = service;
    this.edited = edited;
  }

  @Override
  public String propertyName() {
    // This string becomes the event's name, separate from the four serialized properties.
    return "Story of the Day Shared";
  }

  // the variation the user was in
  @SerializedName("Variation") private final String variation;

  // the subvariation the user was in
  @SerializedName("Subvariation") private final String subvariation;

  // the service within the share flow that the user selected to share to
  @SerializedName("Service") private final String service;

  // whether the user edited the video before sharing
  @SerializedName("Edited") private final String edited;


}
