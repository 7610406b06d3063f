package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** Stand-in for the AppLovin SDK (not served by a public registry here): a native ad's events. */
public abstract class MaxNativeAdListener {
  public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {}

  public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}

  public void onNativeAdClicked(MaxAd ad) {}
}
