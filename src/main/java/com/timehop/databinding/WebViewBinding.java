package com.timehop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.timehop.R;
import com.timehop.WebViewActivity;

/** Binding of webview: the toolbar, the page, its progress bar and action button; the url variable loads the page. */
public class WebViewBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View closeButton;
    public final WebView webView;
    public final View actionContainer;
    public final View actionButton;
    public final ProgressBar progressBar;

    WebViewBinding(View root) {
        super(null, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        closeButton = root.findViewById(R.id.close_button);
        webView = root.findViewById(R.id.web_view);
        actionContainer = root.findViewById(R.id.action_container);
        actionButton = root.findViewById(R.id.action_button);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return new WebViewBinding(inflater.inflate(R.layout.webview, null, false));
    }

    /** The layout binds the url to the page through {@link WebViewActivity#loadUrlIfNotEmpty}. */
    public void setUrl(String url) {
        WebViewActivity.loadUrlIfNotEmpty(webView, url);
    }
}
