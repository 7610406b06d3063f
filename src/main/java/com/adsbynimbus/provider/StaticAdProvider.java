/*
 * Loads static markup into a WebView obtained from a WebViewProvider, adds it to fill the parent,
 * and reports a StaticAd built from the view, the provider's base URL and the markup. When the
 * response has a positive width and height, the view's minimum size is set from those values
 * converted from dp to pixels, and the MRAID max size is set to them in dip.
 */
package com.adsbynimbus.provider;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsbynimbus.AdLoadedListener;
import com.adsbynimbus.Nimbus;
import com.adsbynimbus.mraid.Mraid;
import com.adsbynimbus.request.AdResponse;

import sdk.core.render.StaticAd;

public class StaticAdProvider implements Nimbus.AdProvider {

    public final WebViewProvider webViewProvider;

    public StaticAdProvider(WebViewProvider webViewProvider) {
        this.webViewProvider = webViewProvider;
    }

    @Override
    public void loadAdFromResponse(AdResponse response, ViewGroup parent, AdLoadedListener listener) {
        // Missing markup fails with code -3 before any view is created or added.
        if (response.markup == null) {
            listener.onAdError(-3, new NullPointerException());
            return;
        }
        
        WebView webView = webViewProvider.createWebView(response.placementId, parent.getContext());
        // Sizing is applied only when both dimensions are positive; a zero or negative value
        // leaves the view at its default minimum size.
        if (response.width > 0 && response.height > 0) {
            webView.setMinimumWidth(Mraid.dpToPx(webView.getResources(), response.width));
            webView.setMinimumHeight(Mraid.dpToPx(webView.getResources(), response.height));
        }
        
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        StaticAd ad = new StaticAd(webView, webViewProvider.baseUrl(), response.markup);
        if (response.width > 0 && response.height > 0) {
            // The same positive-size check guards the MRAID limit, which takes the dp values
            // directly rather than pixels.
            Mraid.from(webView).setMaxSizeDip(response.width, response.height);
        }
        listener.onAdLoaded(ad);
    }

    /** Supplies the WebView that displays a static ad and the base URL used with its markup. */
    public interface WebViewProvider {

        /** Base URL passed along with the ad markup. */
        String baseUrl();

        /** Creates the WebView that displays the ad for the given placement. */
        WebView createWebView(String placementId, Context context);
    }
}
