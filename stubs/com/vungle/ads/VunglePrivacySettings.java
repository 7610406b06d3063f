package com.vungle.ads;

/**
 * Stand-in for the Vungle SDK (not served by a public registry here): the privacy statuses the app
 * sets for the signed-in user, kept for the SDK's requests.
 */
public final class VunglePrivacySettings {
  private static Boolean gdprConsent;
  private static Boolean ccpaStatus;

  private VunglePrivacySettings() {}

  public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
    gdprConsent = optIn;
  }

  public static void setCCPAStatus(boolean optIn) { ccpaStatus = optIn; }

  public static Boolean getGDPRStatus() { return gdprConsent; }

  public static Boolean getCCPAStatus() { return ccpaStatus; }
}
