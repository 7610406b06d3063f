/*
 * Shows the user's data page in a WebView, with a button that follows the action to the download
 * screen. A shown counter is logged each time the view is created.
 */
package com.timehop.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.timehop.analytics.Analytics;

public class SeeMyDataFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_data, container, false);

        WebView webView = view.findViewById(R.id.webview);
        // The address joins the values R gives for a base resource id and a path resource id, in
        // that order.
        webView.loadUrl(R(com.timehop.R.string.timehop_url) + R(R.string.path_see_my_data));

        View requestMyData = view.findViewById(R.id.btn_request_my_data);
        requestMyData.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.see_my_data_fragment_to_download_data_fragment));

        Analytics.logCount("android.settings.control_my_data.see_my_data.shown", 1);

        return view;
    }
}
