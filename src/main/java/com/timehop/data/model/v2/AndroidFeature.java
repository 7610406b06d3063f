/*
 * Holds the string keys that name Android features, some written in snake case and some as spaced
 * phrases. A private constructor keeps the class from being instantiated.
 */
package com.timehop.data.model.v2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AndroidFeature {

  public static final String LIKE_US_ON_FACEBOOK = "like_us_on_facebook";
  public static final String RATE_DIALOG = "ratings_prompt";
  public static final String RETROVIDEO = "retrovideo";
  public static final String NOTIFICATION_IMAGE = "Push Notification Image Small";
  public static final String NOTIFICATION_IMAGE_LARGE = "Push Notification Image Large";

  public static final String PROFILE_VIDEO_BANNER = "facebook_profile_video_upsell_v3";
  public static final String PROFILE_VIDEO_NEW_USER = "facebook_profile_video_new_user_v3";
  public static final String ADX_CONTENT_AD = "google_adx_content_ad";
  public static final String ISSUE_PRECACHE = "Issue Precache";

  /**
   * Has no elements and is kept only in source, so nothing can read it through reflection at
   * runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface FeatureFlag {

  }


  private AndroidFeature() {
  }
}
