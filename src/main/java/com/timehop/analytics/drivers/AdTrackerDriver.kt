/*
 * Sends ad tracking pixels. For four event ids it reads the bundle's urls list, fills
 * percent-encoded placeholders in each URL from other bundle values, and issues an asynchronous
 * GET per URL. Each URL has its own try block, so a bad URL or an unreadable value stops only that
 * URL's call. The outer catch covers errors while reading the list itself. Results are only
 * logged, and no state is kept between calls.
 */
package com.timehop.analytics.drivers

import android.os.Bundle
import android.text.TextUtils
import com.timehop.analytics.Events
import timber.log.Timber
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray

class AdTrackerDriver(private val okHttpClient: OkHttpClient) : AnalyticsDriver {

    /**
     * Any other event id returns before params is read. The listed ids fall through the empty
     * branch to the sending code.
     */
    override fun logEvent(eventId: Int, params: Bundle?) {
        when (eventId) {
            Events.SHARE_COMPLETED,
            Events.AD_VIEWED,
            Events.AD_IMPRESSION,
            Events.AD_UNIT_ACTION -> {}
            else -> return
        }

        try {
            // A null bundle or a missing urls list sends nothing. Inside the loop params is
            // smart-cast to non-null, because the chain only continues when it is not null.
            params?.getStringArrayList("urls")
                ?.forEach { url ->
                    try {
                        // An empty entry is skipped; return@forEach moves on to the next URL
                        // instead of leaving logEvent.
                        if (TextUtils.isEmpty(url)) return@forEach

                        // A placeholder is replaced only when the URL contains it and the bundle
                        // has the matching key; otherwise it stays in the URL as encoded text. For
                        // example "?d=%7Bduration%7D" with duration 1500 becomes "?d=1500".
                        var trackingCallUrl = url
                        if (trackingCallUrl.contains(DURATION_PARAM)
                            && params.containsKey("duration")
                        ) {
                            trackingCallUrl = trackingCallUrl.replace(
                                DURATION_PARAM,
                                params.getLong("duration")
                                    .toString()
                            )
                        }
                        if (trackingCallUrl.contains(AUDIO_ENABLED_PARAM)
                            && params.containsKey("audio")
                        ) {
                            // The boolean is written as "true" or "false".
                            trackingCallUrl = trackingCallUrl.replace(
                                AUDIO_ENABLED_PARAM,
                                params.getBoolean("audio")
                                    .toString()
                            )
                        }
                        if (trackingCallUrl.contains(SHARE_DESTINATION_PARAM)) {
                            // services takes precedence when both keys exist. The list is written
                            // as JSON array text, so ["sms","email"] is inserted as it reads.
                            if (params.containsKey("services")) {
                                // JSON array of destinations
                                trackingCallUrl = trackingCallUrl.replace(
                                    SHARE_DESTINATION_PARAM,
                                    JSONArray(params.getStringArrayList("services"))
                                        .toString()
                                )
                            } else if (params.containsKey("service")) {
                                // Single destination
                                trackingCallUrl = trackingCallUrl.replace(
                                    SHARE_DESTINATION_PARAM,
                                    params.getString("service", "")
                                )
                            }
                        }
                        if (trackingCallUrl.contains(AD_ACTION_DURATION)
                            && params.containsKey("action_duration")
                        ) {
                            trackingCallUrl = trackingCallUrl.replace(
                                AD_ACTION_DURATION,
                                params.getLong("action_duration")
                                    .toString()
                            )
                        }
                        if (trackingCallUrl.contains(CARD_VIEW_DURATION)
                            && params.containsKey("card_duration")
                        ) {
                            trackingCallUrl = trackingCallUrl.replace(
                                CARD_VIEW_DURATION,
                                params.getLong("card_duration")
                                    .toString()
                            )
                        }

                        // Request.Builder.url throws IllegalArgumentException for a string that is
                        // not an http or https URL. The per-URL catch turns that into a warning.
                        okHttpClient.newCall(
                            Request.Builder()
                                .url(trackingCallUrl)
                                .get()
                                .build()
                        ).enqueue(
                            object : Callback {
                                // call.request() gives the final URL after substitution, so the
                                // logs show what was actually requested.
                                override fun onFailure(call: Call, e: IOException) {
                                    Timber.v(
                                        e, "Call failed: %s",
                                        call.request().url.toString()
                                    )
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    try {
                                        if (!response.isSuccessful) {
                                            Timber.v(
                                                "Call failed: %s",
                                                call.request().url.toString()
                                            )
                                        } else {
                                            Timber.v(
                                                "Call succeeded: %s",
                                                call.request().url.toString()
                                            )
                                        }
                                    } finally {
                                        // The body is never read, so the response is closed in
                                        // finally to release the connection.
                                        response.close()
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        // Any failure for this URL is logged, and the loop continues with the
                        // remaining URLs.
                        Timber.w(e, LOG_AD_TRACKING_FAILED)
                    }
                }
        } catch (e: Exception) {
            Timber.w(e, LOG_AD_TRACKING_FAILED)
        }
    }

    companion object {
        const val LOG_AD_TRACKING_FAILED = "Ad Tracking failed"

        // Ad tracking params
        private const val DURATION_PARAM = "%7Bduration%7D"
        /**
         * Like DURATION_PARAM, each placeholder is a braced name in percent-encoded form, where
         * %7B and %7D stand for { and }. They are therefore matched as the text appears in an
         * already encoded URL.
         */
        private const val AUDIO_ENABLED_PARAM = "%7Baudio_enabled%7D"
        private const val SHARE_DESTINATION_PARAM = "%7Bshare_destination%7D"
        private const val AD_ACTION_DURATION = "%7Bad_action_duration%7D"
        private const val CARD_VIEW_DURATION = "%7Bcard_view_duration%7D"
    }
}
