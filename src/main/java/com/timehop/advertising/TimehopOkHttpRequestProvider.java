/*
 * Makes ad requests from an AdUnit's own settings. Units of type google_native_ad get a locally
 * built AdResponse right away, with no network call. Other units send their request body to their
 * asset URL through the parent's OkHttpAdRequest.
 */
package com.timehop.advertising;

import com.adsbynimbus.request.AdRequest;
import com.adsbynimbus.request.AdResponse;
import com.adsbynimbus.request.OkHttpRequestProvider;
import com.adsbynimbus.request.RequestListener;
import com.adsbynimbus.request.RequestProvider;
import com.adsbynimbus.request.Trackers;
import com.google.gson.Gson;
import com.timehop.component.AdUnit;

import h.v;
import h.x;
import h.y;

import java.util.ArrayList;

import okhttp3.Call;

public class TimehopOkHttpRequestProvider extends OkHttpRequestProvider {
    public TimehopOkHttpRequestProvider(v client, Gson gson) {
        super(client, gson);
    }

    public AdRequest<Call> makeRequest(AdUnit adUnit, RequestListener listener) {
        if ("google_native_ad".equals(adUnit.type)) {
            // The listener is called synchronously, before this method returns, and the method
            // then returns null, so callers must handle a null request.
            listener.onAdResponse(new AdResponse(
                    "google_native_ad",
                    adUnit.price,
                    null,
                    null,
                    "google_native_ad",
                    null,
                    adUnit.placementId,
                    new Trackers(adUnit.analytics.trackers.b(2, new ArrayList<>())),
                    0, 0)
            );
            return null;
        } else {
            // The URL and body come from the unit, but the user agent and version header still
            // come from the shared REQUEST_CONFIG.
            return new OkHttpAdRequest(
                    client.a(new x.a_2()
                            .b(adUnit.assetUrl)
                            .b("User-Agent", RequestProvider.REQUEST_CONFIG.userAgent)
                            .b("x-fenvavex-version", REQUEST_CONFIG.openRtbVersion)
                            .a(y.create(JSON_MEDIA_TYPE, gson.toJson(adUnit.requestBody)))
                            .a()),
                    gson, listener
            );
        }
    }
}
