/*
 * Saves the email announcements preference through SetEmailAnnouncements. The call runs on the app
 * state's IO dispatcher rather than on the caller's thread.
 */
package app.tornelix

import app.component.data.SetEmailAnnouncements
import kotlinx.coroutines.withContext

class SetEmailPreferenceTask(private val viewModel: SettingsViewModel, private val enabled: Boolean) {
    suspend fun run() {
        val userRepository = viewModel.userRepository
        withContext(userRepository.appState.ioDispatcher()) {
            app.component.data.SetEmailAnnouncements(userRepository, enabled).invoke()
        }
    }
}
