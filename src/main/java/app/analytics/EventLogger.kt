package app.analytics

import com.timehop.data.Source
import com.timehop.settings.data.UpdateInfo
import timber.log.Timber

/** The app's named events with their properties, as the settings steps log them. */
object EventLogger {
    fun logEvent(name: String, vararg properties: Pair<String, Any?>) {
        Timber.i("Event %s %s", name, properties.toMap())
    }

    fun logUpdateEvent(info: UpdateInfo) = logEvent("Profile - Updated", "field" to info.name)

    fun logConnectAttempt(source: Source, enabled: Boolean) =
        logEvent(if (enabled) "Content Source - Connect" else "Content Source - Disconnect", "source" to source.name)
}
