package com.timehop.mixpanel;

public class VideoSharedMixpanelEvent extends MixpanelEvent {

    /**
     * "Type" holds the enum constant name, e.g. "google_video".
     */
    public VideoSharedMixpanelEvent(VideoType videoType) {
        put("Type", videoType.name());
    }

    @Override
    public String getEventName() {
        return "Video Shared";
    }
}
