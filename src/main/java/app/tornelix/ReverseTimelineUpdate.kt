/*
 * Logs the day-order toggle to both analytics channels, then saves the reverseTimeline preference
 * on the repository's IO dispatcher.
 */
package app.tornelix

import app.analytics.EventLogger
import app.component.data.setPreference
import com.timehop.analytics.stats.PlusFeaturesStats
import kotlinx.coroutines.withContext

class ReverseTimelineUpdate(
        private val vm: SettingsViewModel,
        private val reverseTimeline: Boolean) {

    suspend operator fun invoke() {
        // Logging comes before the save, so the events are recorded even if the save throws.
        EventLogger.logEvent("Toggled", "setting" to "Day Order", "value" to reverseTimeline)
        PlusFeaturesStats.logDayOrderChange()
        withContext(vm.userRepository.appState.ioDispatcher()) {
            vm.userRepository.setPreference({ updatePreferences(reverseTimeline = reverseTimeline) }) { it.copy(reverseTimeline = reverseTimeline) }
        }
    }
}
