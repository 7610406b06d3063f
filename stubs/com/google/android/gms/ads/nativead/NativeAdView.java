/*
 * Keeps the native ad and its asset views in plain fields; unlike the SDK's view, setting them
 * registers nothing for impression or click tracking.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by a public registry here): the view a
 * native ad is shown in, with its asset views.
 */
public class NativeAdView extends FrameLayout {
  private AdChoicesView adChoicesView;
  private View bodyView;
  private View callToActionView;
  private View headlineView;
  private View iconView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdChoicesView(AdChoicesView view) { adChoicesView = view; }

  public AdChoicesView getAdChoicesView() { return adChoicesView; }

  public void setBodyView(View view) { bodyView = view; }

  public View getBodyView() { return bodyView; }

  public void setCallToActionView(View view) { callToActionView = view; }

  public View getCallToActionView() { return callToActionView; }

  public void setHeadlineView(View view) { headlineView = view; }

  public View getHeadlineView() { return headlineView; }

  public void setIconView(View view) { iconView = view; }

  public View getIconView() { return iconView; }

  public void setMediaView(MediaView view) { mediaView = view; }

  public MediaView getMediaView() { return mediaView; }

  public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
