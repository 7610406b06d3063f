/*
 * Deletes the account while showing the loading state. On success it logs an event, starts
 * DayActivity in a cleared new task and finishes the given activity; on failure it shows the error
 * state.
 */
package app.tornelix

import android.app.Activity
import android.content.Intent
import com.timehop.DayActivity
import com.timehop.analytics.Analytics
import ui.theme.ThemeInfo
import ui.theme.defaultErrorState

internal suspend fun DeleteAccountCoroutine(
    viewModel: SettingsViewModel,
    activity: Activity,
) {
    viewModel.loadingState.value = ThemeInfo(true)
    if (viewModel.sessionManager.deleteAccount().isSuccessful) {
        Analytics.logStatEvent("${viewModel.analyticsPrefix}.deleted")
        activity.startActivity(Intent(activity, DayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    } else {
        viewModel.loadingState.value = defaultErrorState()
    }
}
