package com.amazon.device.ads;

/**
 * Stand-in for the APS ad SDK's registration class, which no public registry serves: it keeps the
 * registration switches that the app sets.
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
