/*
 * Sends an ad request map as a JSON body over an OkHttp call and turns the reply into an
 * AdResponse for a RequestListener. makeRequest builds the call from the shared REQUEST_CONFIG,
 * using its URL, user agent and version header, and passes it to OkHttpAdRequest. That object
 * enqueues the call in its constructor and acts as its Callback, so it reports either a parsed
 * response or an error with a code.
 */
package com.adsbynimbus.request;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import d.b.e_2;
import d.b.j.a_2;

import h.A;
import h.t;
import h.v;
import h.x;
import h.y;
import h.z;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public class OkHttpRequestProvider implements RequestProvider {

    public static final String TAG = "[Nimbus-OkHttp]";
    public static final t JSON_MEDIA_TYPE = t.a("application/json; charset=utf-8");

    public static final String USER_AGENT_HEADER = "User-Agent";
    public final v client;
    public final Gson gson;

    /**
     * Gson here uses LOWER_CASE_WITH_UNDERSCORES, so a Java field such as auctionId is read from
     * and written as auction_id in the JSON.
     */
    public OkHttpRequestProvider() {
        this(new v.b_2()
                        .a(new GzipRequestInterceptor())
                        .b(),
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .create());
    }

    public OkHttpRequestProvider(v client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /**
     * REQUEST_CONFIG is read on every call, so its URL and header values must be set before the
     * first request, and later changes apply to later requests.
     */
    public AdRequest<Call> makeRequest(Map<String, Object> request, RequestListener listener) {
        return new OkHttpAdRequest(
                client.a(new x.a_2()
                        .b(REQUEST_CONFIG.nimbusUrl)
                        .b(USER_AGENT_HEADER, REQUEST_CONFIG.userAgent)
                        .b("x-fenvavex-version", REQUEST_CONFIG.openRtbVersion)
                        .a(y.create(JSON_MEDIA_TYPE, gson.toJson(request)))
                        .a()),
                gson, listener
        );
    }

    public static class OkHttpAdRequest implements AdRequest<Call>, Callback {
        public final RequestListener listener;
        public AdResponse auction;
        public final Gson gson;

        public OkHttpAdRequest(Call call, Gson gson, RequestListener listener) {
            this.gson = gson;
            this.listener = listener;
            // The call starts as soon as this object is built, so a callback may run before the
            // caller holds the returned request.
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The same code, -4, is used for exceptions thrown while handling a response.
            a_2.a(-4, e, listener);
        }

        @Override
        public void onResponse(Call call, z response) {
            try {
                final A body = response.a();
                // A failed response or a missing body goes to the error path; its message comes
                // from the body when there is one, and otherwise from the response.
                if (!response.f() || body == null) {
                    String errorMessage = body != null ? body.g() : response.g();
                    e_2.a(Log.DEBUG, errorMessage);
                    a_2.a(response.c(), new RuntimeException(errorMessage), listener);
                } else {
                    // auction keeps the most recent parsed response for later reads.
                    auction = gson.fromJson(body.b(), AdResponse.class);
                    listener.onAdResponse(auction);
                    e_2.a(Log.INFO, "Network: %s | ID: %s | %s", auction.network, auction.auctionId, auction.type);
                }
            } catch (Exception e) {
                e_2.a(Log.ERROR, e, e.getMessage());
                a_2.a(-4, e, listener);
            } finally {
                // Closing in finally releases the response on the success path, the error path and
                // the exception path.
                response.close();
            }
        }
    }

}
