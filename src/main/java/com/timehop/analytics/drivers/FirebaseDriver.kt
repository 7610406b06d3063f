package com.timehop.analytics.drivers

import android.app.Application
import android.os.Bundle

/**
 * The Firebase analytics driver. The Firebase Analytics SDK is not in the build, so events reach
 * no Firebase backend here.
 */
class FirebaseDriver(application: Application) : AnalyticsDriver {
    override fun logEvent(eventId: Int, params: Bundle?) {}
}
