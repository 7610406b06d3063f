/*
 * Finishes a content-source connection once an activity returns. The source is read from the
 * Connecting state, the result code and bundle keys are logged, and only result code -1 passes the
 * extras to connectContentSource on the IO dispatcher. The ConnectResult decides the next state: a
 * success sets ConnectedSource, a redirect leaves the state as Connecting and sets customTabUrl,
 * and a failure drops to Idle with an error in resultState. Every path ends by writing a ThemeInfo
 * to resultState.
 */
package onboarding.viewmodel

import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.timehop.core.ui.R
import com.timehop.data.ContentSource
import content.sourcerepo.ConnectionRepository.ConnectResult
import content.sourcerepo.connectContentSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onboarding.model.ConnectedSource
import onboarding.model.Connecting
import onboarding.model.ConnectionState
import onboarding.model.ErrorMessages
import onboarding.model.Idle
import timber.log.Timber
import ui.theme.ThemeInfo

/**
 * Coroutine to handle the result from a content source connection activity.
 * Supports both direct connections and custom tab flows.
 */
internal class HandleConnectionResultCoroutine(
    private val viewModel: OnboardingViewModel,
    private val activityResult: ActivityResult?,
) {
    suspend fun execute() {
        val state = viewModel.connectionState
        // Any state other than Connecting yields a null source, which leads to the idle path
        // below.
        val result = state.value as? Connecting
        val contentSource = result?.source
        val sourceName = contentSource?.name

        Timber.d("handleConnectionResult: result=" + activityResult + ", contentSource=" + sourceName)

        Timber.d("handleConnectionResult: resultCode=" + activityResult?.resultCode + ", extras=" + activityResult?.data?.extras)
        // This null check guards the non-null assertions on the next line.
        if (activityResult?.data?.extras != null) {
            val extras = activityResult.data!!.extras!!
            for (key in extras.keySet()) {
                // Values may carry credentials, so only the keys are logged
                Timber.d("Bundle key: $key")
            }
        }

        val resultCode = activityResult?.resultCode
        // Without an activity result or a pending source there is nothing to connect, so the state
        // is reset to Idle and resultState is cleared.
        if (activityResult == null || contentSource == null) {
            updateIdle(state)
            viewModel.resultState.value = ThemeInfo()
            return
        }
        // Only -1 starts the connection; any other code resets to Idle and shows no error.
        when (resultCode) {
            -1 -> {
                viewModel.resultState.value = ThemeInfo(enabled = true)
                // Missing extras become an empty Bundle, so the repository call always receives
                // one.
                val resultExtras = activityResult.data?.extras ?: Bundle()
                val repository = viewModel.connectionRepository
                // The repository call runs on Dispatchers.IO, and withContext resumes on the
                // caller's dispatcher before the state flows are written.
                val connectResult = withContext(Dispatchers.IO) {
                    repository.connectContentSource(contentSource.name, resultExtras)
                }
                when (connectResult) {
                    is ConnectResult.Connected -> {
                        Timber.d("Connection successful for " + contentSource.name)
                        updateConnected(state, contentSource)
                        viewModel.resultState.value = ThemeInfo()
                    }

                    is ConnectResult.ConnectRedirect -> {
                        Timber.d("Opening custom tab for ${contentSource.name}: ${connectResult.url}")
                        viewModel.customTabUrl.value = connectResult.url
                        viewModel.resultState.value = ThemeInfo()
                    }

                    is ConnectResult.ConnectFailure -> {
                        Timber.e(connectResult.error, "Connection failed for ${contentSource.name}")
                        updateIdle(state)
                        // count carries the error string resource, and info carries properties
                        // built from the source name.
                        viewModel.resultState.value = ThemeInfo(
                            count = R.string.generic_error_message,
                            info = ErrorMessages.connectionErrorProperties(1, contentSource.name.name, null),
                        )
                        Timber.e(connectResult.error, "Failed to connect ${contentSource.name}")
                    }
                }
            }

            else -> {
                updateIdle(state)
                viewModel.resultState.value = ThemeInfo()
            }
        }
    }

    /**
     * Repeats read-then-compareAndSet until it succeeds, so Idle is always written even if another
     * writer changed the value between the read and the set. The previous value is never
     * inspected.
     */
    private fun updateIdle(state: MutableStateFlow<ConnectionState>) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, Idle)) return
        }
    }

    /**
     * The same retry loop as updateIdle, writing ConnectedSource for the given source.
     */
    private fun updateConnected(state: MutableStateFlow<ConnectionState>, source: ContentSource) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, ConnectedSource(source))) return
        }
    }
}
