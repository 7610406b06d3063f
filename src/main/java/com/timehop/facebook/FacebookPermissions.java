/*
 * Returns the Facebook permissions the app requests; each call builds a new fixed-size list backed
 * by an array, so add or remove on it throws.
 */
package com.timehop.facebook;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {

  public static List<String> getPermissionSet() {
    return Arrays.asList(
        "public_profile",
        "email",
        "user_birthday",
        "user_location",
        "user_events",
        "user_photos",
        "user_videos",
        "user_status",
        "user_posts",
        "user_friends");
  }
}
