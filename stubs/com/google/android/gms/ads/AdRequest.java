package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): an ad request and
 * its custom targeting.
 */
public class AdRequest {
  public static final int ERROR_CODE_NO_FILL = 3;

  protected final Bundle customTargeting;

  protected AdRequest(Bundle customTargeting) {
    this.customTargeting = customTargeting;
  }

  public Bundle getCustomTargeting() {
    return customTargeting;
  }
}
