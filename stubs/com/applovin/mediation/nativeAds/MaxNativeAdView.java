package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the AppLovin SDK (not served by a public registry here): a native ad's view, from its binder's layout. */
public final class MaxNativeAdView extends FrameLayout {
  private final MaxNativeAdViewBinder binder;

  public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
    super(context);
    this.binder = binder;
    LayoutInflater.from(context).inflate(binder.layoutId, this, true);
  }

  void show(String title, String body, String callToAction) {
    setText(binder.titleTextViewId, title);
    setText(binder.bodyTextViewId, body);
    setText(binder.callToActionButtonId, callToAction);
  }

  private void setText(int id, String text) {
    TextView view = id == 0 ? null : findViewById(id);
    if (view != null) view.setText(text);
  }
}
