package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the older Google Mobile Ads SDK's content ad view (not served by a public registry
 * here): the view a content ad is shown in, with the views that show its assets.
 */
public class NativeContentAdView extends NativeAdView {
  private View headlineView;
  private View bodyView;
  private View imageView;
  private View logoView;
  private View callToActionView;
  private View advertiserView;

  public NativeContentAdView(Context context) {
    super(context);
  }

  public void setHeadlineView(View view) { headlineView = view; }

  public void setBodyView(View view) { bodyView = view; }

  public void setImageView(View view) { imageView = view; }

  public void setLogoView(View view) { logoView = view; }

  public void setCallToActionView(View view) { callToActionView = view; }

  public void setAdvertiserView(View view) { advertiserView = view; }
}
