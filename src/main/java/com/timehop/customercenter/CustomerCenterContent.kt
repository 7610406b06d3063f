/*
 * Builds the customer center screen from the subscription coordinator. The membership flow drives
 * both the status line and the wording of a successful restore. The manage button hands off to the
 * store's page in another activity. The restore button asks the coordinator to restore and records
 * only whether that call reported an error.
 */
package com.timehop.customercenter

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.membership.isTrialOrAbove
import app.ui.dialog.PaywallButton
import app.ui.dialog.PaywallOutlinedButton
import com.timehop.R
import com.timehop.TimehopApplication

/**
 * The member's own subscription: whether it is active, the store's page to manage or cancel it,
 * and restoring purchases made on another device.
 */
@Composable
fun CustomerCenterContent(activity: ComponentActivity) {
    // Remembered so recomposition does not look the coordinator up again; the cast throws
    // ClassCastException if the application is another class.
    val coordinator = remember { (activity.application as TimehopApplication).appComponent.subscriptionCoordinator }
    // Starts as null, so the screen shows "not member" until the flow's first value arrives.
    val membership by coordinator.getMembershipOptionFlow().collectAsState(null)
    // Null until a restore ends; then whether it reached the store.
    val restored = remember { mutableStateOf<Boolean?>(null) }
    // systemBarsPadding keeps the content clear of the status and navigation bars, and spacedBy
    // with CenterVertically centres the whole group with 16dp gaps.
    Column(
        Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.customer_center_title), style = MaterialTheme.typography.h5)
        // Comparing with true makes a null membership count as not a member.
        val status = if (membership?.isTrialOrAbove() == true) R.string.customer_center_member else R.string.customer_center_not_member
        Text(stringResource(status), Modifier.testTag("customerCenterStatus"))
        // startActivity throws ActivityNotFoundException if nothing on the device can view the
        // link.
        PaywallButton(text = stringResource(R.string.customer_center_manage), modifier = Modifier.fillMaxWidth(), onClick = {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SUBSCRIPTIONS_PAGE)))
        })
        // Setting restored from the callback triggers recomposition; it is held by remember only,
        // so it resets if the activity is recreated.
        PaywallOutlinedButton(text = stringResource(R.string.paywall_restore), modifier = Modifier.fillMaxWidth(), onClick = {
            coordinator.restorePurchases({ error -> restored.value = error == null }, "customer_center")
        })
        // A restore's message follows the membership it applies, which lands after its callback.
        val message = when (restored.value) {
            // No restore yet: no message is drawn.
            null -> null
            // The callback got an error.
            false -> R.string.customer_center_restore_failed
            else -> if (membership?.isTrialOrAbove() == true) R.string.customer_center_restored else R.string.paywall_nothing_to_restore
        }
        // let draws the text only for a non-null message. For example, after a successful restore
        // with membership still below trial, this shows "nothing to restore", then switches to
        // "restored" once the flow emits the new membership.
        message?.let { Text(stringResource(it), Modifier.testTag("customerCenterMessage")) }
    }
}

/** The store's own page of the user's subscriptions. */
private const val SUBSCRIPTIONS_PAGE = "https://play.google.com/store/account/subscriptions"
