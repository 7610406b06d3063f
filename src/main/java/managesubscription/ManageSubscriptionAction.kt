/*
 * Lists the requests the subscription management screen can make. Only Manage carries data: the
 * Context the ViewModel passes when launching the customer center module.
 */
package managesubscription

import android.content.Context

sealed interface ManageSubscriptionAction {
    data class Manage(val context: Context) : ManageSubscriptionAction
    data object Restore : ManageSubscriptionAction
    data object GooglePlay : ManageSubscriptionAction
    data object SeeAllYourPerks : ManageSubscriptionAction
    data object Walkthrough : ManageSubscriptionAction
    data object NeedHelp : ManageSubscriptionAction
}
