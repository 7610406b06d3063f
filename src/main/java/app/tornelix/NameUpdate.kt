/*
 * Saves the first and last name through SetName on the repository's IO dispatcher, then logs a
 * name update event and runs onSuccess, or runs onFailure if the result is unsuccessful.
 */
package app.tornelix

import app.analytics.EventLogger
import app.component.data.SetName
import com.timehop.settings.data.UpdateInfo
import kotlinx.coroutines.withContext

class NameUpdate(private val vm: SettingsViewModel,
                 private val firstName: String,
                 private val lastName: String,
                 private val onSuccess: suspend () -> Unit,
                 private val onFailure: suspend () -> Unit) {

    suspend operator fun invoke() {
        // Both names go through one call, so a single result decides success or failure for the
        // pair.
        val result = withContext(vm.userRepository.appState.ioDispatcher()) {
            SetName(vm.userRepository, firstName, lastName).invoke()
        }
        if (result.isSuccessful) {
            EventLogger.logUpdateEvent(UpdateInfo.Name)
            onSuccess.invoke()
        } else {
            onFailure.invoke()
        }
    }

}
