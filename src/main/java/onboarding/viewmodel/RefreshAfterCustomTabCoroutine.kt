package onboarding.viewmodel

import onboarding.model.ConnectedSource
import onboarding.model.Connecting

/**
 * Coroutine to refresh content sources after a custom tab flow.
 * Marks the pending content source as connected; failures are ignored.
 */
internal class RefreshAfterCustomTabCoroutine(
    private val viewModel: OnboardingViewModel,
) {
    suspend fun execute() {
        // Errors from refresh or the update are swallowed, leaving the state as it was.
        runCatching {
            viewModel.connectionRepository.fetchContentSources()
            val state = viewModel.connectionState
            // Stops once the state is no longer Connecting; otherwise retries compareAndSet until
            // it wins.
            while (true) {
                val current = state.value
                val result = viewModel.connectionState.value as? Connecting
                val contentSource = result?.source
                if (contentSource == null) break
                if (state.compareAndSet(current, ConnectedSource(contentSource))) break
            }
        }
    }
}
