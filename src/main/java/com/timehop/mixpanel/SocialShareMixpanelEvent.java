/*
 * Holds the properties of one share action in public fields. Each field carries a Gson
 * @SerializedName, so it is written under a display-style key such as "Content Type" rather than
 * its Java name.
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

/**
 * A sampled mixpanel Social Share event used to track what and where content is being shared
 */
@MixpanelEvent(
    eventName = "Social Shares",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR )
public class SocialShareMixpanelEvent {
  @SerializedName("Content Type")
  public String contentType;

  @SerializedName("Frame")
  public String frame;

  /**
   * Unlike the other four properties, this one is written as a JSON boolean rather than a string.
   */
  @SerializedName("Then/Now")
  public boolean isThenNow;

  @SerializedName("Service")
  public String service;

  @SerializedName("Collage")
  public String collage;

  /**
   * Sets all five properties at once. No argument is checked, so any String may be null.
   */
  public SocialShareMixpanelEvent(String contentType, String frame, boolean
      isThenNow, String service, String collage) {
    this.contentType = contentType;
    this.frame = frame;
    this.isThenNow = isThenNow;
    this.service = service;
    this.collage = collage;
  }
}
