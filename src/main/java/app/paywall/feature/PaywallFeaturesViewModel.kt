/*
 * Paywall features screen view model: each action goes to a new PaywallIntentCollector, which
 * updates state through stateMapper or emits one-off effects into _events. The UI observes these
 * effects through the read-only events flow.
 */
package app.paywall.feature

import app.features.SubscriptionCoordinator
import app.presentation.base.BaseViewModel
import com.timehop.analytics.Mixpanel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PaywallFeaturesViewModel(
    val mixpanel: Mixpanel,
    val subscriptionCoordinator: SubscriptionCoordinator,
    override val stateMapper: ScreenStateFactory,
) : BaseViewModel<PaywallFeaturesAction, PaywallFeaturesState>() {

    /**
     * Internal so the collector can emit into it; with no replay, an effect emitted while nothing
     * collects is dropped.
     */
    internal val _events = MutableSharedFlow<PaywallFeaturesEffect>()
    val events = _events.asSharedFlow()

    /** Runs the action, suspending until it is handled. */
    suspend fun handleAction(action: PaywallFeaturesAction) = PaywallIntentCollector(action, this).collect()

    /** Runs the action in the view model's scope. */
    fun onAction(action: PaywallFeaturesAction) {
        viewModelScope.launch { handleAction(action) }
    }
}
