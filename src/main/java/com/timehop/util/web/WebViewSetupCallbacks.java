package com.timehop.util.web;

import android.webkit.WebView;

/** Hooks of {@link WebViewHelper#setup}: the default one changes nothing in the set-up page. */
public class WebViewSetupCallbacks {
  public void onSetup(WebView webView) {
  }
}
