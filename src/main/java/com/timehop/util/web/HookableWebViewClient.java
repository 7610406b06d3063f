package com.timehop.util.web;

import android.webkit.WebViewClient;

/** A page client that names its hook id, by which the page-start hooks know it. */
public abstract class HookableWebViewClient extends WebViewClient {
  public abstract long getHookId();
}
