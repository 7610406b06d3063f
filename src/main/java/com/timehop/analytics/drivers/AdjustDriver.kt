package com.timehop.analytics.drivers

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent

/**
 * Starts Adjust for the app and hands it each event, named by its id. Adjust counts sessions from
 * the activities resumed and paused, and takes events once the first one has resumed. The 4.8 start
 * hands it the app's preferences too, which it does not read.
 */
class AdjustDriver(
    application: Application,
    @Suppress("UNUSED_PARAMETER") preferences: SharedPreferences,
) : AnalyticsDriver, Application.ActivityLifecycleCallbacks {
    init {
        Adjust.onCreate(AdjustConfig(application, APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION))
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun logEvent(eventId: Int, params: Bundle?) {
        Adjust.trackEvent(AdjustEvent(eventId.toString()))
    }

    override fun onActivityResumed(activity: Activity) = Adjust.onResume()

    override fun onActivityPaused(activity: Activity) = Adjust.onPause()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        // The app's token is named nowhere in the tree: a placeholder of a token's 12 characters.
        const val APP_TOKEN = "ADJUST_TOKEN"
    }
}
