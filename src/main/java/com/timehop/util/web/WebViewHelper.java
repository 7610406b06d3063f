package com.timehop.util.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

/** Sets up the app's web pages and hands the links a web page can't open to the apps that can. */
public final class WebViewHelper {
  private WebViewHelper() {
  }

  @SuppressLint("SetJavaScriptEnabled")
  public static void setup(WebView webView, WebViewClient client, WebViewSetupCallbacks callbacks) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    webView.setWebViewClient(client);
    callbacks.onSetup(webView);
  }

  /** True where the link is no web page (mail, phone, store, app links) and another app opens it. */
  public static boolean handleUrl(Context context, String url) {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
        || "about".equals(scheme) || "javascript".equals(scheme) || "data".equals(scheme)) {
      return false;
    }
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } catch (ActivityNotFoundException e) {
      Timber.w(e, "No app opens %s", url);
    }
    return true;
  }
}
