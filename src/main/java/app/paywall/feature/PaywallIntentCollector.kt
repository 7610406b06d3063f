package app.paywall.feature

import androidx.lifecycle.viewModelScope
import app.paywall.feature.PaywallFeaturesAction.CloseAction
import app.paywall.feature.PaywallFeaturesAction.InitialiseAction
import app.paywall.feature.PaywallFeaturesAction.OpenFullPaywallAction
import app.paywall.feature.PaywallFeaturesEffect.CloseEffect
import app.paywall.feature.PaywallFeaturesEffect.OpenFullPaywallEffect
import kotlinx.coroutines.launch

class PaywallIntentCollector constructor(
    private val intent: PaywallFeaturesAction,
    private val viewModel: PaywallFeaturesViewModel,
) {
    suspend fun collect() {
        when (val action = intent) {
            is InitialiseAction -> {
                val paywallSource = action.paywallSource
                // Initialisation is launched in the view model's scope, so collect() returns
                // without waiting for it and the work outlives this collector.
                viewModel.viewModelScope.launch {
                    PaywallFeaturesInitialiseCoroutine(
                        viewModel,
                        paywallSource,
                    )
                }
                // This runs straight after the launch, not after initialisation finishes.
                viewModel.getStateMapper().updateState {
                    copy(
                        selectedEntitlementIconData =
                        action.selectedEntitlementIconData,
                    )
                }
            }

            // Suspends until every current collector of events receives the effect.
            CloseAction -> viewModel._events.emit(CloseEffect)

            OpenFullPaywallAction -> viewModel._events.emit(OpenFullPaywallEffect)
        }
    }
}
