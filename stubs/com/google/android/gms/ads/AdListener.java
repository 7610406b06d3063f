package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served by a public registry here): load and show events. */
public abstract class AdListener {
  public void onAdImpression() {}

  public void onAdLoaded() {}

  public void onAdOpened() {}

  public void onAdClosed() {}

  public void onAdFailedToLoad(LoadAdError adError) {}
}
