/*
 * Binds the progress bar and web view of WebViewAuthActivity from its layout, and clears both
 * fields again in reset.
 */
package com.timehop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class WebViewAuthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.timehop.WebViewAuthActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent.
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingIndicator'");
    target.mLoadingIndicator = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(com.timehop.WebViewAuthActivity target) {
    target.mLoadingIndicator = null;
    target.mWebView = null;
  }
}
