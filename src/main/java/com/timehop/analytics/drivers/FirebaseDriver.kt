package com.timehop.analytics.drivers

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.timehop.analytics.Events
import com.timehop.analytics.Keys

/**
 * Sends the onboarding events, which carry their own names, to Firebase Analytics: a screen event
 * is named by its screen, any other onboarding event by its "event_name" entry. The other entries
 * go along as the event's parameters; other event ids send nothing.
 */
class FirebaseDriver(application: Application) : AnalyticsDriver {
    private val firebase = FirebaseAnalytics.getInstance(application)

    override fun logEvent(eventId: Int, params: Bundle?) {
        val nameKey = when (eventId) {
            Events.ONBOARDING_SCREEN -> Keys.ONBOARDING_SCREEN
            Events.ONBOARDING_EVENT -> Keys.EVENT_NAME
            else -> return
        }
        val properties = Bundle(params ?: return)
        val name = properties.getString(nameKey) ?: return
        properties.remove(nameKey)
        firebase.logEvent(name, properties)
    }
}
