/*
 * Analytics event whose single "Type" property is the VideoType constant name, such as
 * "instagram_video".
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Video Tapped",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class VideoTappedMixpanelEvent {
  @SerializedName("Type") public String type;

  public VideoTappedMixpanelEvent(VideoType videoType) {
    this.type = videoType.name();
  }
}
