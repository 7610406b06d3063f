package com.timehop.analytics.drivers

import android.os.Bundle
import app.di.NetworkDefaults
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

/**
 * Sends stat counters to the stats host. Events carry no counters, so logEvent sends nothing.
 * Fire-and-forget like the other drivers: a failed call is only logged.
 */
class StatHatDriver(private val okHttpClient: OkHttpClient) : AnalyticsDriver {

    override fun logEvent(eventId: Int, params: Bundle?) {}

    fun logCount(stat: String, count: Int) {
        val request = Request.Builder()
            .url(NetworkDefaults.baseUrl(STATS_HOST) + "ez")
            .post(FormBody.Builder().add("stat", stat).add("count", count.toString()).build())
            .build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.v(e, "Call failed: %s", stat)
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    companion object {
        const val STATS_HOST = "https://stats.example/"
    }
}
