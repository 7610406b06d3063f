/*
 * Back-press callback that steps its WebView back a page; it starts disabled until someone enables
 * it.
 */
package com.timehop.settings

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val webView: WebView) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        webView.goBack()
    }
}
