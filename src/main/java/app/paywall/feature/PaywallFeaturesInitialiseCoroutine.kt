/*
 * Turns the subscription coordinator's package stream into analytics events. Each package list
 * becomes its first offering id, null or blank ids are dropped, and only consecutive repeats are
 * suppressed, so an id that returns after a different one is logged again. Every remaining id is
 * logged with the stored source, and invoke suspends until the package flow completes.
 */
package app.paywall.feature

import com.timehop.paywall.PaywallActivity
import kotlinx.coroutines.flow.distinctUntilChanged

class PaywallFeaturesInitialiseCoroutine(
    private val viewModel: PaywallFeaturesViewModel,
    private val source: PaywallActivity.PaywallSource?,
) {
    // logs the primer view for every distinct non-blank offering id
    suspend operator fun invoke() =
        viewModel.subscriptionCoordinator.getPackages()
            .offeringIdFlow()
            .nonBlankOfferingFlow()
            .distinctUntilChanged()
            .collect { offeringId ->
                viewModel.mixpanel.log(
                    "Upgrade Primer Viewed",
                    "source" to source?.analytics,
                    "offering" to offeringId,
                )
            }
}
