/*
 * Supplies the ad SDK with WebViews built from ad HTML through f_2.a, with media playback held
 * back until a user gesture, plus a fixed base URL.
 */
package com.timehop.advertising.nimbus;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.adsbynimbus.provider.StaticAdProvider;

import d.b.i.f_2;

public class WebViewProvider implements StaticAdProvider.WebViewProvider {

  @Override
  public WebView createWebView(String html, Context context) {
    WebView webView = f_2.a(this, html, context);
    // Media only plays after a user gesture
    WebSettings settings = webView.getSettings();
    settings.setMediaPlaybackRequiresUserGesture(true);
    return webView;
  }

  @Override
  public String baseUrl() {
    // The same base URL is returned for every ad.
    return "http://publisher.ads.example";
  }

}
