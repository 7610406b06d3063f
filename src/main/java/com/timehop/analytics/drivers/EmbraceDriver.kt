/*
 * Forwards a few app signals to the Embrace SDK. It starts the SDK in the constructor, copies user
 * identity into Embrace's user identifier and persona, marks the user as a payer on
 * NIMBUS_IMPRESSION, and adds a breadcrumb when content is displayed. Every call goes to the
 * Embrace.getInstance() singleton, so the driver keeps no state of its own.
 */
package com.timehop.analytics.drivers

import android.app.Application
import android.os.Bundle
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events
import com.timehop.component.Content
import io.embrace.android.embracesdk.Embrace

class EmbraceDriver(app: Application) : AnalyticsDriver {
    init {
        Embrace.getInstance().let { embrace ->
            embrace.start(app)
            // No value set = not a widget install
            if (embrace.sessionProperties?.containsKey("Widget") != true) {
                Analytics.setEmbraceWidgetInstalled(false)
            }
        }
    }

    override fun identifyUser(params: Bundle?) {
        // Email and username are cleared on every call, whether or not a user is given.
        Embrace.getInstance().let { embrace ->
            embrace.clearUserEmail()
            embrace.clearUsername()
            params?.let { bundle ->
                embrace.apply {
                    // The int user_id becomes a string identifier, and a missing key gives "0".
                    // Personas are cleared first, so only the current user_type remains, which may
                    // be an empty string.
                    setUserIdentifier(bundle.getInt("user_id").toString())
                    clearAllUserPersonas()
                    addUserPersona(bundle.getString("user_type", ""))
                }
            } ?: embrace.apply {
                // A null bundle removes the identifier and all personas.
                clearUserIdentifier()
                clearAllUserPersonas()
            }
        }
    }

    override fun logEvent(eventId: Int, params: Bundle?) {
        when (eventId) {
            Events.NIMBUS_IMPRESSION -> {
                Embrace.getInstance().setUserAsPayer()
            }
        }
    }

    override fun logContentEvent(eventId: Int, content: Content) {
        when (eventId) {
            Events.CONTENT_DISPLAYED -> {
                Embrace.getInstance().addBreadcrumb("Content Displayed: ${content.type}")
            }
        }
    }
}
