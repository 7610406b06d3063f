package com.timehop.mixpanel;

public class GoogleBannerTappedMixpanelEvent extends MixpanelEvent {

  /**
   * Sends a single "Animation Shown" property with the given flag.
   */
  public GoogleBannerTappedMixpanelEvent(boolean animationShown) {
    put("Animation Shown", animationShown);
  }

  @Override public String getEventName() {
    return "Google+ Banner Tapped";
  }

}
