/*
 * Connects the selected source and turns the repository's connect result into UI state. A
 * connected result reloads the sources state from the first account list the repository emits,
 * logs and records a rating event, and schedules pre-caching. A redirect hands the URL to
 * onResult, and for Google it first emits an open-URI event with auth headers when the feature
 * flag is on. A failure, or having no selection, shows the error state.
 */
package app.tornelix

import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.timehop.analytics.Analytics
import com.timehop.data.FeatureFlags
import com.timehop.data.Source
import content.sourcerepo.ConnectionRepository.ConnectResult
import kotlinx.coroutines.Dispatchers
import com.timehop.workers.PreCacheWorker
import content.sourcerepo.connectContentSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import navigation.NavigationEvent
import app.analytics.EventLogger
import ui.theme.defaultErrorState

internal suspend fun ConnectAccountCoroutine(
    viewModel: SettingsViewModel,
    extras: Bundle?,
    onResult: (String) -> Unit,
) {
    // getAndUpdate returns the old value and sets null, so each selection is used once and a
    // second call falls through to the error state.
    val source = viewModel.selectedSource.getAndUpdate { null }
    if (source != null) {
        val sourceId = source.source
        EventLogger.logConnectAttempt(sourceId, enabled = true)
        // A missing extras bundle becomes an empty one, so the repository always receives a
        // non-null bundle.
        val bundle = extras ?: Bundle()
        when (
            val result = withContext(Dispatchers.IO) {
                viewModel.contentSourceRepo.connectContentSource(sourceId, bundle)
            }
        ) {
            is ConnectResult.Connected -> {
                val application = viewModel.getApplication<Application>()
                val accounts =
                    viewModel.contentSourceRepo
                        .contentSources
                        .first()
                viewModel.sourcesState.value =
                    viewModel.mapSourcesWithAccounts(accounts)
                Analytics.logStatEvent("android.rating.event")
                withContext(Dispatchers.IO) { viewModel.eventsRepo.addEvent(application.getString(com.timehop.R.string.rating_event)) }
                // runBlocking blocks the calling thread until the schedule call returns.
                runBlocking {
                    PreCacheWorker.Scheduler.schedule(application, 0)
                }
            }

            is ConnectResult.ConnectRedirect -> {
                val url = result.url
                if (sourceId == Source.Google &&
                    viewModel.featureFlagsRepo.isEnabled(FeatureFlags.GOOGLE_AMBIENT_ENABLED_ANDROID, false)
                ) {
                    viewModel.navigationEvents.emit(
                        NavigationEvent.OpenUri(Uri.parse(url), viewModel.sessionManager.getAuthHeaders())
                    )
                }
                onResult(url)
            }

            is ConnectResult.ConnectFailure ->
                viewModel.loadingState.update { defaultErrorState() }
        }
    } else {
        viewModel.loadingState.update { defaultErrorState() }
    }
}
