/*
 * One-off effects the subscription ViewModel emits for the screen to act on: showing or hiding a
 * loading indicator, and opening Play subscriptions, perks, the walkthrough or help.
 */
package managesubscription

import android.content.Intent

sealed interface ManageSubscriptionEffect {
    data object ShowLoading : ManageSubscriptionEffect
    data object HideLoading : ManageSubscriptionEffect
    data class OpenGooglePlaySubscriptions(val intent: Intent) : ManageSubscriptionEffect
    data object OpenPerks : ManageSubscriptionEffect
    data object Walkthrough : ManageSubscriptionEffect
    data object OpenHelp : ManageSubscriptionEffect
}
