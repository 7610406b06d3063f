/*
 * Logs the Hide Watermark toggle to both analytics sinks first, then stores the flag on the user
 * repository using its IO dispatcher. Because the events come before the save, they are recorded
 * even if the save throws.
 */
package app.tornelix

import app.component.data.setDisableWatermarkCoroutine
import com.timehop.analytics.stats.PlusFeaturesStats
import app.analytics.EventLogger
import kotlinx.coroutines.withContext

class SetWatermarkDisabledTask(private val viewModel: SettingsViewModel, private val disabled: Boolean) {
    suspend fun run() {
        EventLogger.logEvent("Toggled", "setting" to "Hide Watermark", "value" to disabled)
        PlusFeaturesStats.logWatermarkChange()
        val userRepository = viewModel.userRepository
        withContext(userRepository.appState.ioDispatcher()) {
            userRepository.setDisableWatermarkCoroutine(disabled)
        }
    }
}
