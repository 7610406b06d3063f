/*
 * Waits for a signed-in UserSession, then stores the two consent flags through sessionManager. It
 * takes one snapshot of connectionRepository.contentSources and, if the Google source there is
 * connected and has an account id, publishes that account's URL to customTabUrl. Finally it
 * cancels the scope it was given.
 */
package onboarding.viewmodel

import com.timehop.data.Source
import com.timehop.data.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Flow collector that saves GDPR preferences when the user session emits a signed-in user.
 */
internal class AcceptGdprCollector(
    private val viewModel: OnboardingViewModel,
    private val analyticsConsent: Boolean,
    private val marketingConsent: Boolean,
    private val scope: CoroutineScope,
) : FlowCollector<UserSession> {

    override suspend fun emit(value: UserSession) {
        val session = value
        // Sessions with userId 0 or below are ignored and the scope is left running, so a later
        // emission can still trigger the save.
        if (session.userId > 0) {
            // Save GDPR consent preferences
            viewModel.sessionManager.setPreferences(analyticsConsent, marketingConsent)
            Timber.v("Updated GDPR Preferences")

            // Open the Google account page when the first Google source is connected
            val contentSources = viewModel.connectionRepository.contentSources.first()
            val googleSource = contentSources.find { it.name == Source.Google }
            if (googleSource != null && googleSource.connected) {
                val account = googleSource.accounts.firstOrNull()
                val accountId = account?.accountId
                if (accountId != null) {
                    // All trailing slashes are trimmed so the path joins with a single '/': a base
                    // of "x/" with account id 42 gives "x/google_accounts/42".
                    val baseUrl = viewModel.connectionRepository.urlProvider.apiBaseUrl().trimEnd('/')
                    val url = "$baseUrl/google_accounts/$accountId"
                    viewModel.customTabUrl.value = url
                }
            }

            // Reached on every signed-in emission, whether or not a URL was set.
            scope.cancel("Updated GDPR Preferences")
        }
    }
}
