/*
 * Stand-in for the MoPub SDK's BaseNativeAd (the SDK is retired and no public registry serves it):
 * the ad a network adapter loaded, which a NativeAd wraps.
 */
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {
  public abstract void prepare(View view);
}
