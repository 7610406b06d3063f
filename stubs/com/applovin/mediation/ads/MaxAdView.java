/*
 * Each loadAd shows at most one StandInAdServer ad; unlike AppLovin's banner, nothing here reloads
 * on a timer, so stopAutoRefresh only clears a flag.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

import stubs.StandInAdServer;

/**
 * Stand-in for the AppLovin SDK (not served by a public registry here): a banner. Its request goes
 * to the stand-in backend (StandInAdServer), which answers a house ad or no fill.
 */
public final class MaxAdView extends FrameLayout {
  private final String adUnitId;
  private final MaxAdFormat format;
  private final Map<String, String> extraParameters = new HashMap<>();
  private MaxAdViewAdListener listener;
  private boolean autoRefresh = true;

  public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
    super(context);
    this.adUnitId = adUnitId;
    this.format = format;
  }

  public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

  /**
   * Kept only; no request made here reads these parameters.
   */
  public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

  public void stopAutoRefresh() { autoRefresh = false; }

  public boolean isAutoRefreshing() { return autoRefresh; }

  public void loadAd() {
    StandInAdServer.requestAd("applovin", adUnitId, null, ad -> {
      if (listener == null) return;
      if (ad == null) {
        listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
        return;
      }
      removeAllViews();
      addView(StandInAdServer.houseAdView(getContext(), ad.optString("markup"), format.width, format.height));
      MaxAd loaded = new MaxAd(adUnitId, ad.optString("network"));
      setOnClickListener(v -> listener.onAdClicked(loaded));
      listener.onAdLoaded(loaded);
    });
  }

  public void destroy() {
    removeAllViews();
    listener = null;
  }
}
