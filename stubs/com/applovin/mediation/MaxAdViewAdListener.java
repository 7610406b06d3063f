package com.applovin.mediation;

/** Stand-in for the AppLovin SDK (not served by a public registry here): a banner's events. */
public interface MaxAdViewAdListener {
  void onAdLoaded(MaxAd ad);

  void onAdDisplayed(MaxAd ad);

  void onAdHidden(MaxAd ad);

  void onAdClicked(MaxAd ad);

  void onAdLoadFailed(String adUnitId, MaxError error);

  void onAdDisplayFailed(MaxAd ad, MaxError error);

  void onAdExpanded(MaxAd ad);

  void onAdCollapsed(MaxAd ad);
}
