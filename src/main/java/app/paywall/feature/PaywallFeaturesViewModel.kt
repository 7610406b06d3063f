package app.paywall.feature

import app.features.SubscriptionCoordinator
import app.presentation.base.BaseStateMapper
import app.presentation.base.BaseViewModel
import com.timehop.analytics.Mixpanel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaywallFeaturesViewModel(
    private val mixpanel: Mixpanel,
    private val subscriptionCoordinator: SubscriptionCoordinator,
    private val stateMapper: ScreenStateFactory,
) : BaseViewModel<PaywallFeaturesAction, PaywallFeaturesState>() {
    override fun getStateMapper(): BaseStateMapper<PaywallFeaturesAction, PaywallFeaturesState> =
        stateMapper

    /**
     * No replay and no buffer: emit waits for every collector, and an effect emitted while nothing
     * collects is lost.
     */
    internal val _events = MutableSharedFlow<PaywallFeaturesEffect>()
    /**
     * Read-only view, so only code in this module can emit effects.
     */
    val events = _events.asSharedFlow()
}
