/*
 * Routes one paywall features action. Initialise starts loading and records the selected icon,
 * while Close and OpenFullPaywall become one-off effects on the view model's event flow.
 */
package app.paywall.feature

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PaywallIntentCollector constructor(
    private val intent: PaywallFeaturesAction,
    private val viewModel: PaywallFeaturesViewModel,
) {
    suspend fun collect() {
        when (val action = intent) {
            is PaywallFeaturesAction.Initialise -> {
                val paywallSource = action.paywallSource
                // Launched rather than awaited, so collect returns without waiting for
                // initialisation, and the icon update below may run before it.
                viewModel.viewModelScope.launch {
                    PaywallFeaturesInitialiseCoroutine(
                        viewModel,
                        paywallSource,
                    )()
                }
                viewModel.stateMapper.updateState {
                    it.copy(
                        mainEntitlementIconData =
                        action.selectedEntitlementIconData,
                    )
                }
            }

            // emit suspends until every current subscriber has taken the effect.
            PaywallFeaturesAction.Close -> viewModel._events.emit(PaywallFeaturesEffect.Close)

            PaywallFeaturesAction.OpenFullPaywall -> viewModel._events.emit(PaywallFeaturesEffect.OpenFullPaywall)
        }
    }
}
