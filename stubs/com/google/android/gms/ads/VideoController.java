package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served by a public registry here): an ad's video. */
public final class VideoController {
  private final boolean hasVideo;

  public VideoController(boolean hasVideo) {
    this.hasVideo = hasVideo;
  }

  public boolean hasVideoContent() {
    return hasVideo;
  }
}
