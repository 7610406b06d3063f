/*
 * Being itself a suspend (CoroutineScope) -> Unit, it can be passed wherever such a function is
 * expected; the scope it receives goes unused.
 */
package com.timehop.paywall

import kotlinx.coroutines.CoroutineScope

/** Runs one action of the plans sheet against its view model. */
class PaywallEventCoroutine(
    private val action: PaywallAction,
    private val viewModel: PaywallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Subscribe with a null activity is dropped without any call or error.
        when (action) {
            is PaywallAction.Initialise -> viewModel.initialise(action.paywallSource)
            is PaywallAction.SelectPackage -> viewModel.select(action.packageId)
            is PaywallAction.Subscribe -> action.activity?.let { viewModel.subscribe(it) }
            PaywallAction.RestorePurchase -> viewModel.restore()
        }
    }
}
