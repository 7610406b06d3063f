/*
 * Enabling launches a coroutine in the given scope to register a push token, while disabling
 * increments the pending sync count. Either way, the notifications preference is then saved on the
 * IO dispatcher.
 */
package app.tornelix

import android.widget.Toast
import app.component.data.setPreference
import messaging.fetchPushToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationPreferenceUpdate(private val scope: CoroutineScope,
                                   private val vm: SettingsViewModel,
                                   private val enabled: Boolean) {

    suspend operator fun invoke() {
        if (enabled) {
            // The launch is not awaited, so the save below runs without waiting. A failure shows a
            // short error toast, and a null token skips registration.
            scope.launch {
                runCatching {
                    fetchPushToken()?.let { vm.service.registerDeviceToken(it) }
                }
                    .onFailure { throwable ->
                        Toast.makeText(vm.getApplication(), com.timehop.core.ui.R.string.generic_error_message, Toast.LENGTH_SHORT).show()
                    }
            }
        } else {
            vm.pendingSyncCount.update { it + 1 }
        }

        withContext(vm.userRepository.appState.ioDispatcher()) {
            vm.userRepository.setPreference({ updatePreferences(notifications = enabled) }) { it.copy(notifications = enabled) }
        }
    }

}
