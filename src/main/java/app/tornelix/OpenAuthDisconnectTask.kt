/*
 * Launches a disconnect for the selected source in the view model's scope, passing the action's
 * link URL or an empty string. If no source is selected, nothing happens.
 */
package app.tornelix

import androidx.lifecycle.viewModelScope
import com.timehop.data.AccountAction
import kotlinx.coroutines.launch

internal class OpenAuthDisconnectTask(private val viewModel: SettingsViewModel, private val accountAction: AccountAction, private val params: Map<String, String>) {
  fun run() {
    viewModel.selectedSource.value
      ?.let { viewModel.viewModelScope.launch {
        DisconnectCoroutine(it, viewModel, accountAction.link?.url.orEmpty(), params)
      } }
  }
}
