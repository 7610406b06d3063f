package com.timehop.analytics

import android.annotation.SuppressLint
import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.timehop.data.FeatureFlags
import app.component.data.FeatureFlagRepository
import timber.log.Timber
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * While mixpanel is null, every call below does nothing. That happens before init, or when the
 * internet permission is missing.
 */
object Mixpanel {
    @SuppressLint("StaticFieldLeak")
    private var mixpanel: MixpanelAPI? = null
    /**
     * log reads this before anything else, so calling log before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var features: FeatureFlagRepository

    fun init(application: Application, featureFlagsRepo: FeatureFlagRepository) {
        val token = "YOUR_MIXPANEL_TOKEN"
        // The library keys its instances by token, then by application context, so repeated init
        // reuses one instance per context. It is only created when the app holds the internet
        // permission; without it, the result is null and the whole object stays inert.
        mixpanel = MixpanelAPI.getInstance(application, token, false)
        features = featureFlagsRepo
    }

    enum class GlobalProperty(val niceName: String) {
        Membership("membership")
    }

    fun clearGlobalProperties() {
        mixpanel?.let {
            it.clearSuperProperties()
        }
    }

    /**
     * Identify a user.
     * @param distinctId Unique identifier
     * @param locale Locale
     */
    fun identify(distinctId: Int, locale: String = Locale.getDefault().toString()) {
        // The same call reset() makes runs first, before the id and the "Locale" property are set.
        // The default locale looks like "en_US".
        mixpanel?.apply {
            reset()
            identify(distinctId.toString())
            registerSuperProperties(JSONObject().put("Locale", locale))
        }
    }

    /**
     * Logs an event with its non-null attributes
     * @param eventName Name of the event
     */
    fun log(
        eventName: String,
        vararg params: Pair<String, Any?>
    ) {
        // When this check fails nothing happens at all, including the verbose line.
        if (features.isEnabled(FeatureFlags.MIXPANEL_TRACKING_ENABLED, true)) {
            // JSONObject.put throws on NaN or infinite doubles, and the whole event is then
            // dropped.
            try {
                val jsonObject = JSONObject()

                // Null values are left out rather than sent as JSON null. wrap turns collections,
                // maps and arrays into JSON types.
                params
                    .filter { it.second != null }
                    .forEach { (key: String, value: Any?) ->
                        jsonObject.put(key, JSONObject.wrap(value))
                    }

                mixpanel?.also {
                    // When tracking is opted out the event is not sent, but the line below still
                    // reports it as fired.
                    if (!it.hasOptedOutTracking()) {
                        it.track(eventName, jsonObject)
                    }
                }

                Timber.v("[Mixpanel] [%s] Fired %s", eventName, jsonObject)
            } catch (e: JSONException) {
                Timber.w(e, "Error parsing json")
            }
        }
    }

    /**
     * Reset mixpanel
     */
    fun reset() = mixpanel?.reset()

    fun setGlobalProperty(globalProperties: Map<String, Any>) {
        mixpanel?.let {
            if (!it.hasOptedOutTracking()) {
                try {
                    // JSONObject(Map) throws NullPointerException on a null key, which Java
                    // callers can pass. The update is then skipped entirely.
                    it.registerSuperProperties(JSONObject(globalProperties))
                } catch (e: NullPointerException) {
                    // Ignored
                }
            }
        }
    }

    // Removes the property from the stored global properties
    fun removeGlobalProperty(property: GlobalProperty) {
        mixpanel?.also { mixpanel ->
            val propertyTitle = property.niceName
            if (!mixpanel.hasOptedOutTracking()) {
                // Removing a name that is absent changes nothing.
                mixpanel.unregisterSuperProperty(propertyTitle)
            }
        }
    }
}
