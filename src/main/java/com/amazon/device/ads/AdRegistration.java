package com.amazon.device.ads;

/**
 * The registration switches of the APS ad SDK that the app sets.
 */
public final class AdRegistration {
  private static boolean logging;
  private static boolean testMode;

  public static void enableLogging(boolean enabled) {
    logging = enabled;
  }

  public static void enableTesting(boolean enabled) {
    testMode = enabled;
  }

  public static boolean isTestMode() {
    return testMode;
  }
}
