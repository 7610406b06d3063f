/*
 * Stand-in for the MoPub SDK's CustomEventNative (the SDK is retired and no public registry serves
 * it): a network adapter that loads one native ad and tells its listener.
 */
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {
  protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener,
      Map<String, Object> localExtras, Map<String, String> serverExtras);

  public interface CustomEventNativeListener {
    void onNativeAdLoaded(BaseNativeAd nativeAd);

    void onNativeAdFailed(NativeErrorCode errorCode);
  }
}
