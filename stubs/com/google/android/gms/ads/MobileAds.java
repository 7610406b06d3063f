package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): its start. The
 * stand-in has nothing to start; its ads come from the stand-in backend (see AdLoader).
 */
public final class MobileAds {
  private static boolean initialized;

  private MobileAds() {}

  public static void initialize(Context context) {
    initialized = true;
  }

  public static boolean isInitialized() {
    return initialized;
  }
}
