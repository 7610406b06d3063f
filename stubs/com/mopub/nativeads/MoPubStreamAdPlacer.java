/*
 * Stand-in for the MoPub SDK's stream ad placer (the SDK is retired and no public registry serves
 * it; no ad server stands behind it): binding an ad to its row only tags the row with the ad, as
 * nothing ever loads one here.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;

public class MoPubStreamAdPlacer {
  private final MoPubNativeAdPositioning.MoPubClientPositioning positioning;

  public MoPubStreamAdPlacer(Activity activity,
      MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
    this.positioning = positioning;
  }

  public void bindAdView(NativeAd nativeAd, View adView) {
    adView.setTag(nativeAd);
  }
}
