package com.timehop.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

import java.util.Arrays;
import java.util.List;

/**
 * Interface over a Facebook SDK session. The permission lists are Arrays.asList views, so add or
 * remove throws. OPTIONAL_PERMISSIONS repeats every entry of REQUIRED_PERMISSIONS.
 */
public interface FacebookSession {
  /**
   * Not in either list; publish rights are requested separately through
   * requestNewPublishPermissions.
   */
  public static final String PUBLISH_PERMISSION = "publish_actions";

  /** Permissions needed by Timehop. */
  public static final List<String> REQUIRED_PERMISSIONS = Arrays.asList(
      "user_activities", "user_events", "user_photos", "user_videos", "user_status");

  /** Optional permissions requested by Timehop. */
  public static final List<String>  OPTIONAL_PERMISSIONS = Arrays.asList(
      "public_profile", "email", "user_birthday", "user_location", "user_likes",
      "user_activities", "user_events", "user_photos", "user_videos", "user_friends", "user_status");

  /**
   * Determine if the session is opened, otherwise forcing the user to log in will be required.
   * @return true if the session is opened.
   */
  public boolean isOpened();


  /**
   * Refresh the permissions of the active Facebook session.
   */
  public void refreshPermissions();

  /**
   * Add a StatusCallback to this Session
   * @param callback
   */
  public void addCallback(Session.StatusCallback callback);

  /**
   * Remove a StatusCallback from this Session
   * @param callback
   */
  public void removeCallback(Session.StatusCallback callback);

  /**
   * Pass the activity result to the Session
   * @param activity
   * @param requestCode
   * @param resultCode
   * @param data
   */
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  /**
   * Check if a specific permission has been granted or is still required.
   * @param permission
   * @return True if the permission has been granted to the current Facebook session.
   */
  public boolean isPermissionGranted(String permission);

  /**
   * Request new publish permissions from Facebook in order to enable sharing from within the app.
   * @param request
   */
  public void requestNewPublishPermissions(Session.NewPermissionsRequest request);
}
