/*
 * Each feature carries a human-readable name, returned by getFeatureName.
 */
package com.timehop.data.model.v2;

public enum TrackingFeature {

  FB_LOGIN_ERROR("FBConnect Login Error"), SOCIAL_SHARES("Social Shares"),
  TIME_TRAVEL_FAILED("Time Travel Failed"), SCREENSHOT_TAKEN("Took screenshot"),
  FORCED_LOGOUT_BY_CLIENT("User Was Forced to Logout by Client");

  private final String mFeatureName;

  private TrackingFeature(String featureName) {
    mFeatureName = featureName;
  }


  public String getFeatureName() {
    return mFeatureName;
  }
}
