package com.timehop.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import com.mixpanel.android.mpmetrics.c_2
import com.timehop.data.FeatureFlags
import app.component.data.FeatureFlagRepository
import gi.a_2
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * While mixpanel is null, every call below does nothing. That happens before init, or when the
 * internet permission is missing.
 */
object Mixpanel {
    @SuppressLint("StaticFieldLeak")
    private var mixpanel: c_2? = null
    /**
     * log reads this before anything else, so calling log before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var features: FeatureFlagRepository

    fun init(application: Application, featureFlagsRepo: FeatureFlagRepository) {
        val token = "YOUR_MIXPANEL_TOKEN"
        val instances = c_2.k
        // The lookup is keyed by token, then by application context, under the shared map's lock.
        // Repeated init therefore reuses one instance per context.
        mixpanel = synchronized(instances) {
            val applicationContext = application.applicationContext
            // This is created once and then shared by every instance made afterwards.
            if (c_2.m == null) {
                c_2.m = c_2.l.a(application, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            var contextInstances = instances[token]
            if (contextInstances == null) {
                contextInstances = HashMap()
                instances[token] = contextInstances
            }
            var instance = contextInstances[applicationContext]
            // Without the permission, instance stays null and the whole object stays inert.
            if (instance == null) {
                val packageManager = applicationContext.packageManager
                val packageName = applicationContext.packageName
                // An instance is only created when the app holds the internet permission
                if (packageManager != null && packageName != null &&
                    packageManager.checkPermission("android.permission.INTERNET", packageName) == PackageManager.PERMISSION_GRANTED
                ) {
                    instance = c_2(applicationContext, c_2.m)
                    c_2.j(application, instance)
                    contextInstances[applicationContext] = instance
                }
            }
            c_2.b(application)
            instance
        }
        features = featureFlagsRepo
    }

    enum class GlobalProperty(val niceName: String) {
        Membership("membership")
    }

    fun clearGlobalProperties() {
        mixpanel?.let {
            val identity = it.f
            // This takes the same lock as removeGlobalProperty, so the two never interleave on f.
            synchronized(identity.g) {
                identity.f = JSONObject()
                identity.D()
            }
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
            l()
            h(distinctId.toString(), true)
            k(JSONObject().put("Locale", locale))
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
                    // When g() is true the event is not sent, but the line below still reports it
                    // as fired.
                    if (!it.g()) {
                        it.n(jsonObject, eventName, false)
                    }
                }

                a_2.a.v("[Mixpanel] [%s] Fired %s", eventName, jsonObject)
            } catch (e: JSONException) {
                a_2.a.w(e, "Error parsing json")
            }
        }
    }

    /**
     * Reset mixpanel
     */
    fun reset() = mixpanel?.l()

    fun setGlobalProperty(globalProperties: Map<String, Any>) {
        mixpanel?.let {
            if (!it.g()) {
                try {
                    // JSONObject(Map) throws NullPointerException on a null key, which Java
                    // callers can pass. The update is then skipped entirely.
                    it.k(JSONObject(globalProperties))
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
            if (!mixpanel.g()) {
                val identity = mixpanel.f
                synchronized(identity.g) {
                    // r() runs first so that remove has an object. Removing a name that is absent
                    // changes nothing.
                    if (identity.f == null) {
                        identity.r()
                    }
                    identity.f.remove(propertyTitle)
                    identity.D()
                }
            }
        }
    }
}
