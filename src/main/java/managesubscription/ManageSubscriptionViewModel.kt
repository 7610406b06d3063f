/*
 * Turns subscription-screen actions into work and one-shot UI effects. A SubscriptionStateSource,
 * observed from init, backs the state flow that the screen reads and the Play link builder
 * samples. onAction runs each action in viewModelScope. Manage goes to the module installer,
 * Restore and GooglePlay do their own work before emitting, and the rest are sent straight to the
 * effects flow. A restore is bracketed by ShowLoading and HideLoading, and the coordinator
 * callback sends HideLoading.
 */
package managesubscription

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.features.ModuleInstaller
import app.features.SubscriptionCoordinator
import com.timehop.features.DynamicModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.coroutines.CoroutineScopeProvider

class ManageSubscriptionViewModel(
    private val subscriptionCoordinator: SubscriptionCoordinator,
    private val scopeProvider: CoroutineScopeProvider,
    private val dynamicModuleProvider: ModuleInstaller
) : ViewModel() {

    /**
     * Shares viewModelScope, so its observation stops when the ViewModel is cleared.
     */
    private val source: SubscriptionStateSource =
        SubscriptionStateSource(subscriptionCoordinator, viewModelScope)
    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the effect,
     * and an effect emitted with no collector is lost.
     */
    private val actions: MutableSharedFlow<ManageSubscriptionEffect> = MutableSharedFlow()

    val effects: SharedFlow<ManageSubscriptionEffect> = actions.asSharedFlow()

    init {
        viewModelScope.launch {
            source.observeSubscriptions()
        }
    }

    val state = source.flow.asStateFlow()

    private fun refreshSubscriptions() {
        viewModelScope.launch {
            subscriptionCoordinator.refreshSubscriptions()
        }
    }

    private suspend fun openGooglePlaySubscriptions() {
        val formattedDate = state.value.sku
        val url = "https://play.google.com/store/account/subscriptions?sku=$formattedDate&package=com.example.app"
        // The Intent is only built here; starting it is left to whoever collects effects.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        actions.emit(ManageSubscriptionEffect.OpenGooglePlaySubscriptions(intent))
    }

    suspend fun restorePurchase() {
        // Sent before the coordinator call; the matching HideLoading comes only through the
        // callback below.
        actions.emit(ManageSubscriptionEffect.ShowLoading)
        subscriptionCoordinator.restorePurchases(
            {
                // Hide the loading indicator once the restore has finished
                viewModelScope.launch {
                    actions.emit(ManageSubscriptionEffect.HideLoading)
                }
            },
            "manage"
        )
    }

    /** What the screen's rows and buttons ask: the customer center, the store's subscriptions page, a restore, or a page of the graph. */
    fun onAction(action: ManageSubscriptionAction) {
        // Each action gets its own coroutine, so a suspended emit or a restore does not block the
        // caller.
        viewModelScope.launch {
            when (action) {
                is ManageSubscriptionAction.Manage -> dynamicModuleProvider.launch(DynamicModule.CustomerCenter, action.context, null)
                ManageSubscriptionAction.GooglePlay -> openGooglePlaySubscriptions()
                ManageSubscriptionAction.Restore -> restorePurchase()
                ManageSubscriptionAction.SeeAllYourPerks -> actions.emit(ManageSubscriptionEffect.OpenPerks)
                ManageSubscriptionAction.Walkthrough -> actions.emit(ManageSubscriptionEffect.Walkthrough)
                ManageSubscriptionAction.NeedHelp -> actions.emit(ManageSubscriptionEffect.OpenHelp)
            }
        }
    }
}
