/*
 * Defines the contract each analytics backend implements: logEvent is required, and the other
 * hooks are optional. It also provides a base Timber tree that sends each overridden log overload
 * to a single log call with a null tag, so a subclass only has to implement log. The JSON media
 * type here is used for request bodies.
 */
package com.timehop.analytics.drivers

import android.os.Bundle
import android.util.Log
import com.timehop.component.Content
import timber.log.Timber
import okhttp3.MediaType.Companion.toMediaType

/**
 * identifyUser and logContentEvent default to no-ops, so a driver overrides only what it handles.
 * The install, opt-in and A/B hooks come from the older driver contract, also no-ops by default.
 */
interface AnalyticsDriver : com.timehop.analytics.AnalyticsDriver {
    override fun identifyUser(params: Bundle?) {}
    override fun logEvent(eventId: Int, params: Bundle?)
    fun logContentEvent(eventId: Int, content: Content) {}

    /**
     * The overrides below pass the message through Timber's formatMessage, with a null message
     * treated as an empty string. They call log directly with a null tag, so a subclass never
     * receives a tag from them.
     */
    abstract class Tree : Timber.Tree() {
        // Ignore throwable-only debug and info logs
        override fun d(t: Throwable?) {}

        override fun i(t: Throwable?) {}

        override fun w(t: Throwable?, message: String?, vararg args: Any?) {
            log(Log.WARN, tag = null, formatMessage(message ?: "", args), t)
        }

        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            log(Log.ERROR, tag = null, formatMessage(message ?: "", args), t)
        }

        /**
         * Only calls not overridden here consult this check, such as v, which is below DEBUG and
         * is dropped. The overridden levels call log directly and never reach it.
         */
        public override fun isLoggable(tag: String?, priority: Int): Boolean {
            return priority >= Log.DEBUG
        }

        override fun d(message: String?, vararg args: Any?) {
            log(Log.DEBUG, tag = null, formatMessage(message ?: "", args), null)
        }

        override fun i(message: String?, vararg args: Any?) {
            log(Log.INFO, tag = null, formatMessage(message ?: "", args), null)
        }

        override fun d(t: Throwable?, message: String?, vararg args: Any?) {
            log(Log.DEBUG, tag = null, formatMessage(message ?: "", args), t)
        }

        override fun i(t: Throwable?, message: String?, vararg args: Any?) {
            log(Log.INFO, tag = null, formatMessage(message ?: "", args), t)
        }
    }

    companion object {
        /**
         * AbepanelDriver uses this as the content type of its PUT bodies.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
        const val LOG_EVENT_ERROR = "Error tracking event"
    }
}
