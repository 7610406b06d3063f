package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): a loaded banner.
 * The stand-in's banners hold the house ad's view and no video.
 */
public final class AdManagerAdView extends FrameLayout {
  private final ResponseInfo responseInfo;
  private boolean destroyed;

  public AdManagerAdView(Context context, ResponseInfo responseInfo) {
    super(context);
    this.responseInfo = responseInfo;
  }

  public VideoController getVideoController() {
    return new VideoController(false);
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public void destroy() {
    destroyed = true;
    removeAllViews();
  }

  public boolean isDestroyed() {
    return destroyed;
  }
}
