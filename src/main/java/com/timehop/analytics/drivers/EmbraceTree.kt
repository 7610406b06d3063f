/*
 * Routes Timber logs to Embrace by priority: debug becomes a breadcrumb and info an info log. Warn
 * becomes a warning message, and error becomes an exception report when a throwable exists,
 * otherwise an error message. props is read on each warn or error call. Other priorities are not
 * sent.
 */
package com.timehop.analytics.drivers

import android.util.Log
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity

object EmbraceTree : AnalyticsDriver.Tree() {
    var props: Map<String, Any?>? = null

    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Embrace.getInstance().let { embrace ->
            when (priority) {
                Log.DEBUG -> embrace.addBreadcrumb(message)
                // The info path ignores any throwable and props.
                Log.INFO -> embrace.logInfo(message)
                Log.WARN -> {
                    embrace.logMessage(message, Severity.WARNING, props)
                }
                Log.ERROR -> {
                    t?.let {
                        embrace.logException(it, Severity.ERROR, props)
                    } ?: embrace.logMessage(message, Severity.ERROR, props)
                }
            }
        }
    }
}
