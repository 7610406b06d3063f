/*
 * Accepts actions through intent and hands each one to a TorteRixIntentContinuation in a new view
 * model coroutine, so callers never wait for the result.
 */
package app.torterix

import androidx.lifecycle.viewModelScope

import app.coroutines.CoroutineScopeProvider

import kotlinx.coroutines.launch

import app.presentation.base.BaseViewModel

import utils.ShareImageUtils

/**
 * The share helper and scope provider are internal so the continuations in this package can reach
 * them.
 */
class TorteRixViewModel(
    internal val shareImageUtils: ShareImageUtils,
    internal val scopeProvider: CoroutineScopeProvider,
    override val stateMapper: TorteRixMapper,
) : BaseViewModel<TorteRixAction, TorteRixState>() {
    fun intent(intent: TorteRixAction) {
        viewModelScope.launch { TorteRixIntentContinuation(intent, this@TorteRixViewModel).run() }
    }
}
