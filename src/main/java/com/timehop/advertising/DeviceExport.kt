package com.timehop.advertising

import android.content.Context
import android.os.Build
import okio.BufferedSink
import org.json.JSONObject

/**
 * The device part of the user's data export: a JSON object of its maker, model, Android version,
 * app version and user agent.
 */
fun writeDevice(sink: BufferedSink, context: Context, userAgent: String) {
    val app = context.packageManager.getPackageInfo(context.packageName, 0)
    val device = JSONObject()
        .put("make", Build.MANUFACTURER)
        .put("model", Build.MODEL)
        .put("os_version", Build.VERSION.RELEASE)
        .put("app_version", app.versionName)
        .put("user_agent", userAgent)
    sink.writeUtf8(device.toString())
}
