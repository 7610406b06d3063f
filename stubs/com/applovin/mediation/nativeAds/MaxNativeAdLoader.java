package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import stubs.StandInAdServer;

/**
 * Stand-in for the AppLovin SDK (not served by a public registry here): loads native ads. Its
 * request goes to the stand-in backend (StandInAdServer), which answers a house ad or no fill.
 */
public final class MaxNativeAdLoader {
  private final String adUnitId;
  private MaxNativeAdListener listener;

  public MaxNativeAdLoader(String adUnitId, Context context) {
    this.adUnitId = adUnitId;
  }

  public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

  public void loadAd(MaxNativeAdView view) {
    StandInAdServer.requestAd("applovin", adUnitId, null, ad -> {
      if (listener == null) return;
      if (ad == null) {
        listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
        return;
      }
      view.show(ad.optString("title"), ad.optString("body"), ad.optString("call_to_action"));
      MaxAd loaded = new MaxAd(adUnitId, ad.optString("network"));
      view.setOnClickListener(v -> listener.onNativeAdClicked(loaded));
      listener.onNativeAdLoaded(view, loaded);
    });
  }

  public void destroy(MaxAd ad) {
    listener = null;
  }
}
