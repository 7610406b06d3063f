/*
 * Analytics event carrying one property, "Animation Shown", set once by the constructor.
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Google+ Banner Tapped",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class GoogleBannerTappedMixpanelEvent {
  @SerializedName("Animation Shown") public boolean animationShown;

  public GoogleBannerTappedMixpanelEvent(boolean animationShown) {
    this.animationShown = animationShown;
  }

}
