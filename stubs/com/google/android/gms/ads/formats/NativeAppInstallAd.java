package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Stand-in for the older Google Mobile Ads SDK's app install ad (not served by a public registry
 * here): its assets. The stand-in's ad server answers banners only, so none is ever made.
 */
public abstract class NativeAppInstallAd extends NativeAd {
  public abstract CharSequence getHeadline();

  public abstract List<NativeAd.Image> getImages();

  public abstract CharSequence getBody();

  public abstract NativeAd.Image getIcon();

  public abstract CharSequence getCallToAction();

  public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd);
  }
}
