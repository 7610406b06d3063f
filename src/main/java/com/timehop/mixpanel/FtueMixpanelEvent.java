/*
 * Gson-serialized analytics event for the first-run onboarding flow, one boolean property per
 * screen shown, skipped or tapped, with the readable property names held in constants.
 */
package com.timehop.mixpanel;

import com.google.gson.annotations.SerializedName;

@MixpanelEvent(
    eventName = "Android Client FTUE",
    cohorts = 0,
    sampling = MixpanelEvent.Cohort.MAJOR)
public class FtueMixpanelEvent {

  public static final String INSTAGRAM_SCREEN_SHOWN = "Instagram Screen Shown";
  public static final String TWITTER_SCREEN_SHOWN = "Twitter Screen Shown";
  public static final String INSTAGRAM_SCREEN_SKIPPED = "Instagram Screen Skipped";
  public static final String TWITTER_SCREEN_SKIPPED = "Twitter Screen Skipped";
  public static final String INSTAGRAM_USER_DETECTED = "Instagram User Detected";
  public static final String INSTAGRAM_NOT_ME_TAPPED = "Instagram Screen Not Me Tapped";
  public static final String INSTAGRAM_CONNECT_TAPPED = "Instagram Screen Connect Tapped";
  public static final String TWITTER_CONNECT_TAPPED = "Twitter Screen Connect Tapped";

  /**
   * Gson writes primitive booleans whatever their value, so every flag is sent, false unless set.
   */
  @SerializedName(INSTAGRAM_SCREEN_SHOWN) public boolean instagramScreenShown;
  @SerializedName(TWITTER_SCREEN_SHOWN) public boolean twitterScreenShown;
  @SerializedName(INSTAGRAM_SCREEN_SKIPPED) public boolean instagramScreenSkipped;
  @SerializedName(TWITTER_SCREEN_SKIPPED) public boolean twitterScreenSkipped;
  @SerializedName(INSTAGRAM_USER_DETECTED) public boolean instagramUserDetected;
  @SerializedName(INSTAGRAM_NOT_ME_TAPPED) public boolean instagramNotMeTapped;
  @SerializedName(INSTAGRAM_CONNECT_TAPPED) public boolean instagramConnectTapped;
  @SerializedName(TWITTER_CONNECT_TAPPED) public boolean twitterConnectTapped;
}
