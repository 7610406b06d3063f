/*
 * Turns selected app events into JSON records and sends each one with an HTTP PUT to a fixed
 * events endpoint, without waiting for the reply. identifyUser, setReferrer and the
 * DAY_API_RECEIEVED branch store user, referrer and date values in fields. Every later request
 * carries whatever those fields hold when it is built, so those calls must come before the events
 * that should carry them. logEvent picks a key and optional properties for each event id, then
 * wraps them with common app and device fields and a user, date and timestamp envelope. Event ids
 * it does not map send nothing.
 */
package com.timehop.analytics.drivers

import android.os.Bundle
import android.text.TextUtils
import app.di.NetworkDefaults
import com.timehop.analytics.Events
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class AbepanelDriver(
        private val okHttpClient: OkHttpClient,
        private val appVersion: String?,
        private val adsId: String?
) : AnalyticsDriver {
    /**
     * Read once at construction as the numeric SDK level, for example "33", and sent as a string
     * on every request.
     */
    private val osVersion: String = android.os.Build.VERSION.SDK_INT.toString()
    /**
     * userId 0 is still sent on every event, while userType is only added to the properties when
     * it is non-empty.
     */
    private var userId: Int = 0
    private var userType: String? = null
    /**
     * Set only by DAY_API_RECEIEVED events and kept for every later event until the next one; 0
     * when the bundle has no issue_id.
     */
    private var dateKey: Int = 0

    /**
     * Null until setReferrer is called.
     */
    private var referrer: String? = null

    /**
     * A non-null bundle overwrites both fields, and a missing user_id reads as 0 through
     * Bundle.getInt. A null bundle resets both to the anonymous state.
     */
    override fun identifyUser(params: Bundle?) {
        params?.let {
            userId = it.getInt(PARAM_USER_ID)
            userType = it.getString("user_type")
        } ?: run {
            userId = 0
            userType = null
        }
    }

    /**
     * The when builds the outer object with its key, and only branches with extra fields set
     * eventProperties. Everything else is added afterwards in one shared block.
     */
    override fun logEvent(eventId: Int, params: Bundle?) {
        try {
            var eventProperties: JSONObject? = null
            val request: JSONObject? = when (eventId) {
                Events.DAY_API_RECEIEVED -> {
                    // The issue id arrives as a string and is parsed, so "42" becomes dateKey 42.
                    // The field is set before the request is built, so this same event already
                    // carries the new key.
                    dateKey = params?.getString("issue_id")
                        ?.toInt()
                        ?: 0

                    JSONObject().apply {
                        put(PARAM_KEY, KEY_ISSUE_RECEIVED)
                    }
                }
                Events.DAY_CONTENT_PREPATED -> JSONObject().apply {
                    put(PARAM_KEY, KEY_ISSUE_VIEWED)
                }
                Events.ISSUE_COMPLETE -> JSONObject().apply {
                    put(PARAM_KEY, KEY_ISSUE_COMPLETED)
                }
                Events.API_ERROR -> JSONObject().apply {
                    put(PARAM_KEY, KEY_TIME_TRAVEL_FAILED)
                }
                Events.STORY_FRAME_IMPRESSION -> JSONObject().apply {
                    put(PARAM_KEY, KEY_STORY_FRAME_IMPRESSION)
                    eventProperties = JSONObject().apply {
                        put(PARAM_FRAME, params?.getString("Frame"))
                    }
                }
                Events.SHARE_INITIATED -> JSONObject().apply {
                    put(PARAM_KEY, KEY_SHARE_START)
                    eventProperties = JSONObject().apply {
                        put(PARAM_CONTENT_TYPE, params?.getString("Content Type"))
                        put(PARAM_FRAME, params?.getString("Frame"))
                    }
                }
                Events.SHARE_COMPLETED -> JSONObject().apply {
                    val service = params?.getString("service")
                        ?.lowercase(Locale.getDefault())
                    // The key is built from the lowercased service name, so service "Email"
                    // becomes key "shared_to_email".
                    put(PARAM_KEY, "$KEY_SHARED_TO$service")
                    eventProperties = JSONObject().apply {
                        put(PARAM_CONTENT_TYPE, params?.getString("Content Type"))
                        put(PARAM_FRAME, params?.getString("Frame"))
                    }
                }
                // The caller puts the event key into the bundle itself. Removing it from the
                // caller's bundle keeps it out of the properties copied below, so the bundle
                // passed in is modified.
                Events.ABEPANEL -> JSONObject().apply {
                    put(PARAM_KEY, params?.get(PARAM_KEY))
                    params?.remove(PARAM_KEY)
                    // All remaining bundle entries become event properties
                    val innerJson = JSONObject()
                    for (key in params?.keySet() ?: emptySet<String>()) {
                        innerJson.put(key, params?.get(key))
                    }
                    eventProperties = innerJson
                }
                else -> null
            }

            // A null request means an unmapped event id, so nothing is sent. Events without their
            // own properties get a fresh object, so the common fields are present on every
            // request.
            request?.let {
                val properties = eventProperties ?: JSONObject()
                properties.apply {
                    // org.json removes a key whose value is null, so a missing app version, ads id
                    // or referrer is left out of the payload rather than sent as null.
                    put(PARAM_APP_VERSION, appVersion)
                    put(PARAM_APP_PLATFORM, KEY_APP_PLATFORM)
                    put(PARAM_OS_VERSION, osVersion)
                    put(PARAM_DEVICE_ID, adsId)
                    put(PARAM_REFERRER, referrer)

                    // Unlike the other fields, user_type is skipped when it is empty as well as
                    // when it is null.
                    if (!TextUtils.isEmpty(userType)) {
                        put("user_type", userType)
                    }
                }

                request.apply {
                    put(PARAM_USER_ID, userId)
                    put(PARAM_DATE_KEY, dateKey)
                    // The timestamp is in whole seconds, truncated, so 12345 ms becomes 12.
                    put(PARAM_TIMESTAMP, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                    put(PARAM_PROPERTIES, properties)
                }

                // enqueue runs the call on OkHttp's dispatcher. The outcome is only logged, and
                // failed events are not retried.
                okHttpClient.newCall(
                        Request.Builder()
                                .url(ABEPANEL_ENDPOINT)
                                .put(request.toString().toRequestBody(AnalyticsDriver.JSON))
                                .build()
                ).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Timber.v(e, "Call failed: %s", request.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (!response.isSuccessful) {
                                Timber.v("Call failed: %s", request.toString())
                            } else {
                                Timber.v("Call succeeded: %s", request.toString())
                            }
                        } finally {
                            // Closing in finally releases the connection whatever the status,
                            // since the body is never read.
                            response.close()
                        }
                    }
                })
            }
        } catch (e: JSONException) {
            // Only errors while building the JSON are caught here, and they drop the event with a
            // warning.
            Timber.w(e, "Error parsing json")
        }
    }

    /**
     * Only events logged after this call carry the new referrer. identifyUser does not touch it,
     * so it survives a user reset.
     */
    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    companion object {
        const val PARAM_KEY = "key"
        const val PARAM_USER_ID = "user_id"
        const val PARAM_DATE_KEY = "date_key"
        const val PARAM_TIMESTAMP = "ts"
        const val PARAM_PROPERTIES = "props"
        const val PARAM_APP_VERSION = "app_version"
        const val PARAM_APP_PLATFORM = "app_platform"
        const val PARAM_OS_VERSION = "os_version"
        const val PARAM_DEVICE_ID = "device_id"
        const val PARAM_REFERRER = "referrer"
        const val PARAM_CONTENT_TYPE = "content_type"
        const val PARAM_FRAME = "frame"

        const val KEY_ISSUE_RECEIVED = "issue_received"
        const val KEY_ISSUE_VIEWED = "issue_viewed"
        const val KEY_ISSUE_COMPLETED = "issue_completed"
        const val KEY_TIME_TRAVEL_FAILED = "time_travel_failed"
        const val KEY_STORY_FRAME_IMPRESSION = "story_frame_impression"
        /**
         * This is only a prefix; SHARE_COMPLETED appends the lowercased service name to it.
         */
        const val KEY_SHARED_TO = "shared_to_"
        const val KEY_SHARE_START = "share_start"
        const val KEY_APP_PLATFORM = "android"

        /**
         * Computed once when the companion is initialized, by appending the events path to what
         * NetworkDefaults.baseUrl returns.
         */
        val ABEPANEL_ENDPOINT = NetworkDefaults.baseUrl("https://analytics.example/") + "events/user"
    }
}
