/*
 * Signals for the paywall screen, covering loading, error and restore outcomes.
 */
package com.timehop.paywall

import com.timehop.features.EntitlementFlow

sealed interface PaywallEvent {
    data object ShowLoading : PaywallEvent
    data object HideLoading : PaywallEvent
    data object ShowError : PaywallEvent
    data object NothingToRestore : PaywallEvent

    /**
     * Holds the request as an optional raw string, not as a decoded EntitlementRequest.
     */
    data class OpenAnimation(
        val entitlementFlow: EntitlementFlow,
        val entitlementRequest: String?
    ) : PaywallEvent
}
