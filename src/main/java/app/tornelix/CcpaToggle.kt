/*
 * Toggles the US privacy opt-out preference by reading the current value, logging a stat event
 * with the new value, saving it on the IO dispatcher and then logging an On/Off event.
 */
package app.tornelix

import app.analytics.EventLogger
import app.component.data.setPreference
import com.timehop.analytics.Analytics
import kotlinx.coroutines.withContext

class CcpaToggle(private val vm: SettingsViewModel) {

    suspend operator fun invoke() {
        val pref = vm.userState.value.preferences.usPrivacyOptout
        // Flip the stored opt-out; an unset preference counts as not opted out
        val optOut = pref != true
        // For example, a stored true gives optOut false, so the stat name ends in ".toggle.false".
        Analytics.logStatEvent("${vm.analyticsPrefix}.toggle.$optOut")
        withContext(vm.userRepository.appState.ioDispatcher()) {
            vm.userRepository.setPreference({ updatePreferences(usPrivacyOptout = optOut) }) { it.copy(usPrivacyOptout = optOut) }
        }
        EventLogger.logEvent("Control My Data - Opt Out", "toggle" to if (optOut) "On" else "Off")
    }

}
