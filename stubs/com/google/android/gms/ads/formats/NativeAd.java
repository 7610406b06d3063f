package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * Stand-in for the older Google Mobile Ads SDK's native ads (not served by a public registry
 * here): a loaded native ad. The stand-in's ad server answers banners only, so none is ever made.
 */
public abstract class NativeAd {
  public abstract static class Image {
    public abstract Uri getUri();
  }
}
