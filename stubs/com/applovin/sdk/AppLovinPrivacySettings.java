package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK (not served by a public registry here): the privacy switches the
 * app sets for the signed-in user, kept for the SDK's requests.
 */
public final class AppLovinPrivacySettings {
  private static boolean ageRestricted;
  private static boolean doNotSell;
  private static boolean userConsent;

  private AppLovinPrivacySettings() {}

  public static void setIsAgeRestrictedUser(boolean restricted, Context context) { ageRestricted = restricted; }

  public static boolean isAgeRestrictedUser(Context context) { return ageRestricted; }

  public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }

  public static boolean isDoNotSell(Context context) { return doNotSell; }

  public static void setHasUserConsent(boolean value, Context context) { userConsent = value; }

  public static boolean hasUserConsent(Context context) { return userConsent; }
}
