/*
 * Stand-in for the MoPub SDK's NativeAd (the SDK is retired and no public registry serves it):
 * a loaded ad and the network adapter's ad it wraps. The older ad models only hold a loaded ad of
 * this type; no ad server stands behind it, so nothing ever loads one here.
 */
package com.mopub.nativeads;

public class NativeAd {
  private final BaseNativeAd baseNativeAd;

  public NativeAd(BaseNativeAd baseNativeAd) {
    this.baseNativeAd = baseNativeAd;
  }

  public BaseNativeAd getBaseNativeAd() {
    return baseNativeAd;
  }
}
