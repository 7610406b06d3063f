package com.timehop.mixpanel;

public class VideoInDayMixpanelEvent extends MixpanelEvent {

    /**
     * "Type" holds the enum constant name, e.g. "local_video".
     */
    public VideoInDayMixpanelEvent(VideoType videoType) {
        put("Type", videoType.name());
    }

    @Override
    public String getEventName() {
        return "Video in Day";
    }
}
