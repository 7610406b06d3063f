package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import org.json.JSONObject;

import stubs.StandInAdServer;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): loads an ad for
 * one unit. The request goes to the stand-in backend (StandInAdServer), which answers a house ad,
 * shown as a banner, or no fill.
 */
public final class AdLoader {
  private final Builder builder;

  private AdLoader(Builder builder) {
    this.builder = builder;
  }

  public void loadAd(AdRequest request) {
    String position = request.getCustomTargeting().getString("position");
    StandInAdServer.requestAd("google", builder.adUnitId, position, this::deliver);
  }

  private void deliver(JSONObject ad) {
    if (ad == null || builder.bannerListener == null) {
      if (builder.adListener != null) {
        builder.adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
      }
      return;
    }
    AdSize size = builder.bannerSizes[0];
    AdManagerAdView banner = new AdManagerAdView(builder.context,
        new ResponseInfo(ad.optString("auction_id"), ad.optString("network")));
    banner.addView(StandInAdServer.houseAdView(builder.context, ad.optString("markup"), size.getWidth(), size.getHeight()));
    banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        if (builder.adListener != null) builder.adListener.onAdImpression();
      }

      @Override public void onViewDetachedFromWindow(View v) {}
    });
    builder.bannerListener.onAdManagerAdViewLoaded(banner);
  }

  public static final class Builder {
    private final Context context;
    private final String adUnitId;
    private OnAdManagerAdViewLoadedListener bannerListener;
    private AdSize[] bannerSizes;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.context = context;
      this.adUnitId = adUnitId;
    }

    /** Native ads are asked for too, but the stand-in's ad server answers banners only. */
    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      return this;
    }

    /** The older SDK's content and app install ads: asked for too, never answered here. */
    public Builder forContentAd(com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener listener) {
      return this;
    }

    public Builder forAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
      return this;
    }

    public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... sizes) {
      bannerListener = listener;
      bannerSizes = sizes;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      adListener = listener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
