/*
 * Analytics event whose single "Type" property is the VideoType constant name, such as
 * "local_video".
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Video Shared",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class VideoSharedMixpanelEvent {
    @SerializedName("Type") public String type;

    public VideoSharedMixpanelEvent(VideoType videoType) {
        this.type = videoType.name();
    }
}
