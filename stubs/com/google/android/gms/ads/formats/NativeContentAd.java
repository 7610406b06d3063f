package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for the older Google Mobile Ads SDK's content ad (not served by a public registry
 * here): its assets. The stand-in's ad server answers banners only, so none is ever made.
 */
public abstract class NativeContentAd extends NativeAd {
  public abstract CharSequence getHeadline();

  public abstract List<NativeAd.Image> getImages();

  public abstract CharSequence getBody();

  public abstract NativeAd.Image getLogo();

  public abstract CharSequence getCallToAction();

  public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd contentAd);
  }
}
