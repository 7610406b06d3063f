/*
 * Saves a birthday through the user repository on its IO dispatcher, then logs a birthday update
 * event and runs onSuccess, or runs onFailure when the result is not successful.
 */
package app.tornelix

import app.analytics.EventLogger
import app.component.data.setBirthdayCoroutine
import com.timehop.settings.data.UpdateInfo
import kotlinx.coroutines.withContext

class BirthdayUpdate(private val vm: SettingsViewModel,
                     private val birthday: String,
                     private val onSuccess: suspend () -> Unit,
                     private val onFailure: suspend () -> Unit) {

    suspend operator fun invoke() {
        val result = withContext(vm.userRepository.appState.ioDispatcher()) {
            vm.userRepository.setBirthdayCoroutine(birthday)
        }
        // Both callbacks run in the caller's context, after withContext has returned.
        if (result.isSuccessful) {
            EventLogger.logUpdateEvent(UpdateInfo.Birthday)
            onSuccess.invoke()
        } else {
            onFailure.invoke()
        }
    }

}
