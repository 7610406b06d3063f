/*
 * Analytics event whose single "Type" property is the VideoType constant name, such as
 * "google_video".
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Video in Day",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class VideoInDayMixpanelEvent {
    @SerializedName("Type") public String type;

    public VideoInDayMixpanelEvent(VideoType videoType) {
        this.type = videoType.name();
    }
}
