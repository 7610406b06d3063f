package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the Google Mobile Ads SDK (not served by a public registry here): the ad choices badge. */
public final class AdChoicesView extends FrameLayout {
  public AdChoicesView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
