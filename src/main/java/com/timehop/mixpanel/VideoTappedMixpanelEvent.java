package com.timehop.mixpanel;

public class VideoTappedMixpanelEvent extends MixpanelEvent {

  /**
   * "Type" holds the enum constant name, e.g. "instagram_video".
   */
  public VideoTappedMixpanelEvent(VideoType videoType) {
    put("Type", videoType.name());
  }

  @Override
  public String getEventName() {
    return "Video Tapped";
  }
}
