/*
 * Refetches content sources, maps them with accounts into sourcesState and ignores any failure.
 * refreshEvents is emitted in finally, so it fires even when the fetch throws.
 */
package app.tornelix

import kotlinx.coroutines.flow.update

internal class RefreshAfterCustomTabTask(private val viewModel: SettingsViewModel) {
  suspend fun run() {
    try {
      viewModel.sourcesState.update {
        viewModel.mapSourcesWithAccounts(viewModel.contentSourceRepo.fetchContentSources())
      }
    } catch (t: Throwable) {
      // Silently fail, just continue
    } finally {
      viewModel.refreshEvents.tryEmit(Unit)
    }
  }
}
