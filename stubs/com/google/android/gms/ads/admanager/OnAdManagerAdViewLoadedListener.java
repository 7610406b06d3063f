package com.google.android.gms.ads.admanager;

/** Stand-in for the Google Mobile Ads SDK (not served by a public registry here): told of a loaded banner. */
public interface OnAdManagerAdViewLoadedListener {
  void onAdManagerAdViewLoaded(AdManagerAdView adView);
}
