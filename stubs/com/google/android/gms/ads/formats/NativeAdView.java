package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the older Google Mobile Ads SDK's native ad view (not served by a public registry
 * here): the view a native ad is shown in; it keeps the ad it is given.
 */
public class NativeAdView extends FrameLayout {
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    super(context);
  }

  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
  }
}
