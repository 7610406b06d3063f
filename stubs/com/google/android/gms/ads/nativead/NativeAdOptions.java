package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): what native ads
 * to ask for. The stand-in's ad server answers banners only, so the options change nothing.
 */
public final class NativeAdOptions {
  public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;

  private NativeAdOptions() {}

  public static final class Builder {
    public Builder setMediaAspectRatio(int ratio) {
      return this;
    }

    public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
      return this;
    }

    public Builder setRequestMultipleImages(boolean multipleImages) {
      return this;
    }

    public Builder setAdChoicesPlacement(int placement) {
      return this;
    }

    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
