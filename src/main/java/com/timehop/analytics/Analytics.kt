/*
 * Holds app-wide analytics state: a list of drivers that each event, content event and user
 * identity is sent to, plus a separate stat driver used only for counted stats. One initialize
 * overload must run first. The Application overload builds the drivers on an IO coroutine, so the
 * list stays empty until that coroutine assigns it. The Embrace helpers call the Embrace SDK
 * singleton directly, not through a driver.
 */
package com.timehop.analytics

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import com.timehop.analytics.drivers.AbepanelDriver
import com.timehop.analytics.drivers.AdTrackerDriver
import com.timehop.analytics.drivers.AnalyticsDriver
import com.timehop.analytics.drivers.EmbraceDriver
import com.timehop.analytics.drivers.EmbraceTree
import com.timehop.analytics.drivers.FirebaseDriver
import com.timehop.analytics.drivers.StatHatDriver
import com.timehop.component.Content
import com.timehop.data.User
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import app.component.data.FeatureFlagRepository
import app.component.data.formatDate

object Analytics {

/**
 * Drivers receive calls in list order, and the list is only ever replaced as a whole by an
 * initialize call.
 */
var drivers = listOf<AnalyticsDriver>()
    private set

val oneHour: Long
    get() = TimeUnit.HOURS.toMillis(1)

/**
 * Copied from the argument only after the driver list is built, so it reads false until then.
 */
private var useEmbrace = false

private val platformPrefix = "android."

// Set by initialize(); reading it earlier throws.
lateinit var statDriver: StatHatDriver


/**
 * Sends null attributes to every driver, the reverse of identifyAnalyticsUser, then resets
 * Mixpanel.
 */
fun clearAnalyticsUserInformation() {
    drivers.forEach { it.identifyUser(null) }
    Mixpanel.reset()
}

fun endEmbraceAppStartup() {
    Embrace.getInstance().endAppStartup()
}

fun endEmbraceEvent(name: String, identifier: String? = null, properties: Map<String, Any?>? = null) {
    Embrace.getInstance().endMoment(name, identifier, properties)
}

val embraceEnabled: Boolean
    get() = useEmbrace


/**
 * Example: an account created 1,800 seconds ago gives 1,800,000 ms, within the 3,600,000 ms hour,
 * so "new".
 */
fun User.getLegacyState() = when {
    admin -> "admin"
    // Admin takes priority. Otherwise, accounts created within oneHour count as new (createdAt is
    // in seconds).
    System.currentTimeMillis() - createdAt * 1000 <= oneHour -> "new"
    else -> "returning"
}

/**
 * Seconds are scaled to milliseconds for Date, and toInt throws NumberFormatException unless
 * formatDate returns only digits.
 */
fun User.getSignUpDate() = formatDate(Date(createdAt * 1000)).toInt()

/**
 * One attribute Bundle is shared by all drivers, and the user id is also passed to
 * Mixpanel.identify.
 */
fun identifyAnalyticsUser(user: User) {
    val userAttrs = Bundle().apply {
        putInt("user_id", user.userId)
        putString("user_type", user.getLegacyState())
        putInt("user_signup_date", user.getSignUpDate())
        putString("user_signup_type", user.signupType)
    }
    drivers.forEach { it.identifyUser(userAttrs) }

    Mixpanel.identify(user.userId)
}

fun Application.initialize(
    embraceEnabled: Boolean,
    features: FeatureFlagRepository,
    okHttpClient: OkHttpClient,
    sharedPreferences: SharedPreferences,
    versionName: String,
    adsId: String
) {
    // Callers return before the drivers exist, so events logged in the meantime reach no driver.
    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
        // Assigned first so that this same instance can be added last to drivers.
        statDriver = StatHatDriver(okHttpClient)
        Mixpanel.init(this@initialize, features)
        drivers = buildList {
            val abepanelDriver = AbepanelDriver(
                okHttpClient = okHttpClient,
                adsId = adsId,
                appVersion = versionName
            )

            // The referrer reaches the Abepanel driver through this callback, whenever getReferrer
            // delivers it.
            this@initialize.getReferrer(
                prefs = sharedPreferences,
                onReceived = {
                    abepanelDriver.setReferrer(it)
                }
            )
            add(abepanelDriver)
            add(AdTrackerDriver(okHttpClient = okHttpClient))
            // Embrace is added only when enabled, and the other four drivers are always present in
            // this order.
            if (embraceEnabled) {
                add(EmbraceDriver(this@initialize))
            }
            add(
                FirebaseDriver(application = this@initialize)
            )
            add(statDriver)
        }
        useEmbrace = embraceEnabled
    }
}

/** The 4.8 application's start: the drivers it builds, in its order (the first stat driver logs stats). */
@JvmStatic
fun initialize(vararg drivers: AnalyticsDriver) {
    // Without a StatHatDriver argument, statDriver keeps its earlier value, or stays unset.
    drivers.filterIsInstance<StatHatDriver>().firstOrNull()?.let { statDriver = it }
    this.drivers = drivers.toList()
}

fun logContentEvent(event: Int, content: Content) {
    drivers.forEach { driver -> driver.logContentEvent(event, content) }
}

/**
 * Without an identifier the properties are not sent; with one, the exception is logged at ERROR
 * severity along with them.
 */
fun logEmbraceError(
    error: Throwable,
    identifier: String? = null,
    properties: Map<String, Any?>? = null
) {
    if (identifier == null) {
        Embrace.getInstance().logException(error)
    } else {
        Embrace.getInstance().logException(error, Severity.ERROR, properties, identifier)
    }
}

@JvmStatic
fun logEvent(event: Int, eventData: Bundle?) {
    drivers.forEach { driver -> driver.logEvent(event, eventData) }
}

@JvmStatic
fun logStatEvent(stat: String, count: Int = 1) {
    // Example: "share" becomes "android.share", while "android.share" is left as it is.
    var statName = stat
    if (!statName.startsWith(platformPrefix)) {
        statName = "$platformPrefix$statName"
    }

    statDriver.logCount(statName, count)
}

fun setEmbraceUserPersona(persona: String, clear: Boolean = false) {
    if (clear) Embrace.getInstance().clearUserPersona(persona)
    else Embrace.getInstance().addUserPersona(persona)
}

fun setEmbraceWidgetInstalled(installed: Boolean) {
    Embrace.getInstance().addSessionProperty("Widget", installed.toString(), true)
}

fun startEmbraceEvent(name: String, identifier: String? = null, properties: Map<String, Any?>? = null) {
    Embrace.getInstance().startMoment(name, identifier, properties)
}

/**
 * Sets EmbraceTree.props while block runs, then sets it to null, so a nested call leaves the outer
 * block without properties for the rest of that block.
 */
fun withEmbraceProperties(properties: Map<String, Any?>, block: () -> Unit) {
    EmbraceTree.props = properties
    block.invoke()
    EmbraceTree.props = null
}
}
