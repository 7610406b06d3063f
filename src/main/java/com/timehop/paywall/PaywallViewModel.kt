/*
 * Holds the plans sheet's state in a state flow and sends one-off screen events through a shared
 * flow. initialise must run first: it records the source, refreshes the coordinator, then collects
 * its packages and rebuilds the sorted items and version on each emission before selecting a plan
 * again. subscribe and restore emit loading, then a result event from the coordinator's callback.
 */
package com.timehop.paywall

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.features.PeriodInfo
import app.features.SubscriptionCoordinator
import app.paywall.PaywallStateListener
import app.paywall.SubscriptionUnitComparator
import com.timehop.R
import com.timehop.features.EntitlementFlow
import com.timehop.features.PaywallVersion
import com.timehop.features.SubscriptionPackage
import com.timehop.features.SubscriptionUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The plans sheet's state: the plans of the subscription coordinator's offering, buying the
 * selected one and restoring purchases, both through the coordinator's store.
 */
class PaywallViewModel(private val subscriptionCoordinator: SubscriptionCoordinator) : ViewModel() {

    /** What the paywall is opened for. */
    enum class Mode { ADS, ADVANCED_PREFERENCES }

    private val _state = MutableStateFlow(PaywallScaffoldContent())
    val state: StateFlow<PaywallScaffoldContent> = _state.asStateFlow()

    /**
     * With no collector, events are lost. With a slow collector, up to eight wait; beyond that
     * tryEmit returns false and the event is dropped.
     */
    private val _events = MutableSharedFlow<PaywallEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<PaywallEvent> = _events.asSharedFlow()

    private var source: PaywallActivity.PaywallSource? = null

    fun onAction(action: PaywallAction) = PaywallStateListener(this)(action)

    /** Loads the offering and follows its plans, the first one selected. */
    suspend fun initialise(source: PaywallActivity.PaywallSource?) {
        this.source = source
        subscriptionCoordinator.refreshSubscriptions()
        subscriptionCoordinator.getPackages().collect { packages ->
            val selected = _state.value.subscriptions.firstOrNull { it.selected }?.packageId
            val items = packages.map { it.toItem() }.sortedWith(SubscriptionUnitComparator())
            // A missing or unknown paywall_version id on the first package falls back to
            // SpaceCents.
            val version = packages.firstOrNull()?.metadata?.get("paywall_version")
                ?.let { id -> PaywallVersion.entries.firstOrNull { it.id == id } } ?: PaywallVersion.SpaceCents
            _state.value = PaywallScaffoldContent(subscriptions = items, version = version)
            // With no earlier selection and no items, this emission selects nothing.
            select(selected ?: items.firstOrNull()?.packageId ?: return@collect)
        }
    }

    /**
     * The renewal notice follows the chosen plan, for a yearly plan its label with
     * R.string.period_year. When no plan matches, the notice is null.
     */
    fun select(packageId: String) = _state.update { content ->
        val items = content.subscriptions.map { it.copy(selected = it.packageId == packageId) }
        val chosen = items.firstOrNull { it.selected }
        content.copy(subscriptions = items, renewal = chosen?.let { PaywallRenewalInfo(it.label, periodName(it.period)) })
    }

    /** Buys the selected plan; the entitlement animation follows a purchase, an error a refusal. */
    fun subscribe(activity: Activity) {
        // Without a selected plan, nothing is bought and no event is sent.
        val packageId = _state.value.subscriptions.firstOrNull { it.selected }?.packageId ?: return
        _events.tryEmit(PaywallEvent.ShowLoading)
        subscriptionCoordinator.purchase(activity, packageId) { flow, error ->
            _events.tryEmit(PaywallEvent.HideLoading)
            _events.tryEmit(if (error == null) PaywallEvent.OpenAnimation(flow, null) else PaywallEvent.ShowError)
        }
    }

    /** Restores purchases; says so when none of the plans turns out bought. */
    fun restore() {
        _events.tryEmit(PaywallEvent.ShowLoading)
        subscriptionCoordinator.restorePurchases({ error ->
            _events.tryEmit(PaywallEvent.HideLoading)
            _events.tryEmit(
                when {
                    error != null -> PaywallEvent.ShowError
                    // After a successful restore, the current packages are checked: if none is
                    // active, the user hears there was nothing to restore; otherwise the Google
                    // flow's animation opens.
                    subscriptionCoordinator.getPackages().value.none { it.isActive } -> PaywallEvent.NothingToRestore
                    else -> PaywallEvent.OpenAnimation(EntitlementFlow.Google, null)
                },
            )
        }, source?.analytics ?: "paywall")
    }

    /**
     * count is in months. A period of 1 YEAR gives 12, 3 MONTH gives 3, and no period gives 1. A
     * trial phase of 2 WEEK gives 14 days.
     */
    private fun SubscriptionPackage.toItem() = SubscriptionItem(
        packageId = packageId,
        selected = false,
        count = period?.let { if (it.unit == SubscriptionUnit.YEAR) it.value * 12 else it.value } ?: 1,
        period = period,
        priceMicros = priceMicros,
        currency = currencyCode,
        label = price,
        // A free first phase is the trial; its length counts in days.
        trial = subscriptionOptions.firstOrNull()?.pricingPhases?.firstOrNull { it.priceAmountMicros == 0L }
            ?.let { PaywallTrialInfo(if (it.periodUnit == SubscriptionUnit.WEEK) it.period * 7 else it.period) },
    )

    /**
     * Only yearly and monthly periods have a name; other units and null give null.
     */
    private fun periodName(period: PeriodInfo?): Int? = when (period?.unit) {
        SubscriptionUnit.YEAR -> R.string.period_year
        SubscriptionUnit.MONTH -> R.string.period_month
        else -> null
    }
}
