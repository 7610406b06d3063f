package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): a banner size in
 * dp. An inline adaptive banner of unset height takes the 300x250 shape at the given width.
 */
public final class AdSize {
  private final int width;
  private final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, width * 250 / 300);
  }

  public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
    return new AdSize(width, Math.min(maxHeight, width * 250 / 300));
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
