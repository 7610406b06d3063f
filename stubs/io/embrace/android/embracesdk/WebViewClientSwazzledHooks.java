// A stand-in for the Embrace SDK, which no public registry serves: only the members the app calls.
package io.embrace.android.embracesdk;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** The page-start hook of Embrace's web view monitoring; the stand-in records nothing. */
public final class WebViewClientSwazzledHooks {
  private WebViewClientSwazzledHooks() {
  }

  public static void _preOnPageStarted(WebView view, String url, Bitmap favicon) {
  }
}
