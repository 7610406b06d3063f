/*
 * Takes the selected source and clears it in one step; when one was selected it shows the error
 * state, first bumping the pending refresh count if the source is Photos.
 */
package app.tornelix

import com.timehop.data.Source
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import ui.theme.defaultErrorState

internal suspend fun CancelAccountCoroutine(viewModel: SettingsViewModel) {
    val source = viewModel.selectedSource.getAndUpdate { null }
    if (source != null) {
        if (source.source == Source.Photos) {
            viewModel.pendingRefreshCount.getAndUpdate { it + 1 }
        }
        viewModel.loadingState.update { defaultErrorState() }
    }
}
