/*
 * Records one social share by its content type, frame, then/now flag, service and collage, all
 * public fields that Gson writes under the readable keys set in each SerializedName.
 */
package com.timehop.analytics.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(cohorts = 0, eventName = "Social Shares", sampling = MixpanelEvent.Cohort.MAJOR)
public class SocialShareMixpanelEvent {
  @SerializedName("Content Type")
  public String contentType;
  @SerializedName("Frame")
  public String frame;
  /**
   * This is a primitive, so it always has a value, unlike the String fields, which can be null.
   */
  @SerializedName("Then/Now")
  public boolean isThenNow;
  @SerializedName("Service")
  public String service;
  @SerializedName("Collage")
  public String collage;

  public SocialShareMixpanelEvent(String contentType, String frame, boolean isThenNow, String service, String collage) {
    this.contentType = contentType;
    this.frame = frame;
    this.isThenNow = isThenNow;
    this.service = service;
    this.collage = collage;
  }
}
