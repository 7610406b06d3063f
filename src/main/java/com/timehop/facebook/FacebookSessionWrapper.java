/*
 * Implements FacebookSession by passing each call to the Facebook SDK's active Session, which is
 * looked up again on every call. The wrapper keeps no state of its own.
 */
package com.timehop.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

public class FacebookSessionWrapper implements FacebookSession {
  /**
   * This is the only method that checks for a missing active session, and it returns false in that
   * case.
   */
  @Override public boolean isOpened() {
    return (Session.getActiveSession() != null && Session.getActiveSession().isOpened());
  }

  /**
   * This method and every one after it call the active session directly, so they need one to
   * exist.
   */
  @Override public void refreshPermissions() {
    Session.getActiveSession().refreshPermissions();
  }

  @Override public void addCallback(Session.StatusCallback callback) {
    Session.getActiveSession().addCallback(callback);
  }

  @Override public void removeCallback(Session.StatusCallback callback) {
    Session.getActiveSession().removeCallback(callback);
  }

  @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
  }

  @Override public boolean isPermissionGranted(String permission) {
    return Session.getActiveSession().isPermissionGranted(permission);
  }

  @Override public void requestNewPublishPermissions(Session.NewPermissionsRequest request) {
    Session.getActiveSession().requestNewPublishPermissions(request);
  }
}
