/*
 * Reports whether three specific app packages are installed, and their version names. Every query
 * asks the package manager again through getVersion, which returns null for a package that isn't
 * installed. The is-installed checks are therefore just null tests on that same lookup.
 */
package com.timehop.utilities;

import android.app.Application;
import android.content.pm.PackageManager;

import javax.inject.Inject;

/**
 * Which of the social apps the sign-in and intro screens care about are installed, and their
 * versions (null when absent).
 */
public class ThirdPartyAppTracker {
  private static final String FACEBOOK = "com.facebook.katana";
  private static final String MESSENGER = "com.facebook.orca";
  private static final String TWITTER = "com.twitter.android";

  private final PackageManager packageManager;

  /**
   * The package manager is taken once from the application.
   */
  @Inject public ThirdPartyAppTracker(Application app) {
    packageManager = app.getPackageManager();
  }

  public boolean isFacebookAppInstalled() {
    return getVersion(FACEBOOK) != null;
  }

  public String getFacebookAppVersion() {
    return getVersion(FACEBOOK);
  }

  public boolean isFacebookMessengerInstalled() {
    return getVersion(MESSENGER) != null;
  }

  public String getFacebookMessengerVersion() {
    return getVersion(MESSENGER);
  }

  public boolean isAnyTwitterAppInstalled() {
    return getVersion(TWITTER) != null;
  }

  /**
   * A flags value of 0 asks for the basic package info only. NameNotFoundException means the
   * package is absent, and that case maps to null.
   */
  private String getVersion(String packageName) {
    try {
      return packageManager.getPackageInfo(packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
