package onboarding.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine to accept GDPR consent and update user preferences.
 * Collects the user session and saves the GDPR preferences once a user is signed in.
 */
internal class AcceptGdprCoroutine(
    private val viewModel: OnboardingViewModel,
    private val analyticsConsent: Boolean,
    private val marketingConsent: Boolean,
) {
    /**
     * Suspends until the collector cancels scope; if no emitted session ever has userId above
     * zero, this call never returns.
     */
    suspend fun execute(scope: CoroutineScope) {
        // The collector cancels the scope once the preferences are saved, which ends the collection
        viewModel.sessionManager.getSession()
            .collect(AcceptGdprCollector(viewModel, analyticsConsent, marketingConsent, scope))
    }
}
