/*
 * Signs the user out and records the logout with three logging calls. It then reloads the widget
 * in its logged-out state and finishes the activity.
 */
package app.tornelix

import androidx.fragment.app.FragmentActivity
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events
import com.timehop.data.WidgetState
import app.analytics.EventLogger
import widget.launchLoad

internal class LogoutTask(private val viewModel: SettingsViewModel, private val activity: FragmentActivity) {
  suspend fun run() {
    viewModel.sessionManager.signOut()
    Analytics.logEvent(Events.LOGOUT, null)
    Analytics.logStatEvent("android.logout.phone_login_v2")
    EventLogger.logEvent("Logged Out")

    launchLoad(activity, WidgetState.NotLoggedIn())
    activity.finish()
  }
}
