package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served by a public registry here): an ad's media. */
public interface MediaContent {
  boolean hasVideoContent();

  float getAspectRatio();
}
