package app.tornelix

import android.app.Activity
import com.timehop.analytics.Analytics
import launch.LaunchIntents
import ui.theme.ThemeInfo
import ui.theme.defaultErrorState

private suspend fun deleteAccount(
    viewModel: SettingsViewModel,
    activity: Activity,
) {
    // On success the activity is replaced by a fresh launch and finished, so loading is never
    // cleared there.
    viewModel.loadingState.value = ThemeInfo(true)
    if (viewModel.sessionManager.deleteAccount().response.isSuccessful()) {
        Analytics.logStatEvent("${viewModel.analyticsPrefix}.deleted")
        activity.startActivity(LaunchIntents.create(activity))
        activity.finish()
    } else {
        viewModel.loadingState.value = defaultErrorState()
    }
}
