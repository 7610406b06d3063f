/*
 * Inputs for the paywall view model's onAction; each case carries only what its request needs,
 * such as a package id.
 */
package com.timehop.paywall

import android.app.Activity

sealed interface PaywallAction {
    data class Initialise(
        val paywallSource: PaywallActivity.PaywallSource?,
    ) : PaywallAction

    data class Subscribe(
        val activity: Activity?,
    ) : PaywallAction

    data object RestorePurchase : PaywallAction
    data class SelectPackage(
        val packageId: String,
    ) : PaywallAction
}
