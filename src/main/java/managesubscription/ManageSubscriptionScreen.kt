/*
 * Builds the Compose UI for a subscription-management screen from a SubscriptionState and a
 * ManageSubscriptionViewModel. ManageSubscriptionScreen collects the view model's state and
 * renders ManageSubscriptionContent, which stacks a perks header over a list of detail rows. Every
 * tap in those composables goes back through onAction as a ManageSubscriptionAction. The view
 * model replies through its effects flow, which the screen collects to navigate by id, start
 * activities, or toggle a loading flag handed to HandleStateChange. The subscription status
 * decides which rows are clickable, which labels and colors appear, and where the end date is
 * shown.
 */
package managesubscription

import android.app.ActivityOptions
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.timehop.analytics.stats.ManageSubscriptionStats
import com.timehop.paywall.PaywallActivity
import com.timehop.paywall.PaywallNavigation
import com.timehop.settings.R
import com.timehop.settings.managesubscription.SubscriptionStatus
import app.ui.dialog.PaywallButton
import app.ui.dialog.PaywallOutlinedButton
import app.ui.dialog.PhoneEntryState
import ui.theme.ThemeInfo
import ui.theme.HandleStateChange
import app.ui.modifier.clickableWhen
import premium.PremiumBackground
import app.ui.drawIconTile
import app.ui.drawPremiumLogo
import app.common.rememberScrollHost
import app.common.scrollHost
import theme.LabelStyle
import app.settings.ui.SettingsSurface
import widgets.WarningLabel

/**
 * Header of fixed 296 dp height, drawn as a Box whose children stack in declaration order: the
 * background first, then the image, then the text and buttons on top.
 */
@Composable
fun PerksSection(
    state: SubscriptionState,
    onAction: (ManageSubscriptionAction) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(296.dp),
    ) {
        // Background and illustration
        PremiumBackground(Modifier.clip(RectangleShape))
        // Pinned to the top-end corner with 24 dp insets, so the overlaid column can cover part of
        // it.
        Image(
            painter = painterResource(com.timehop.core.ui.R.drawable.ic_premium_abe),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 24.dp, end = 24.dp)
                .size(161.dp)
                .align(Alignment.TopEnd),
        )

        // Logo, title, entitlement icons and buttons on top
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // The fixed 165 dp width keeps the logo and thank-you text in a narrow block on the
            // left, leaving room for the image on the right.
            Column(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .width(165.dp),
            ) {
                drawPremiumLogo()
                Text(
                    text = stringResource(R.string.thanks_for_being_a_member),
                    modifier = Modifier.padding(top = 8.dp, bottom = 20.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = LabelStyle,
                )
            }
            // Placed between the thank-you text and the buttons, inside the vertically centred
            // column, so its height shifts the whole block.
            EntitlementIcons(state = state)
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 12.dp),
            ) {
                // Both buttons take weight 1f, so they split the row's width equally after the 12
                // dp spacer and the 12 dp side padding are removed.
                PaywallOutlinedButton(
                    text = stringResource(R.string.see_all_your_perks),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                    onClick = { onAction(ManageSubscriptionAction.SeeAllYourPerks) },
                )
                Spacer(Modifier.width(12.dp))
                PaywallOutlinedButton(
                    text = stringResource(R.string.walkthrough),
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                    onClick = { onAction(ManageSubscriptionAction.Walkthrough) },
                )
            }
        }
    }
}

/**
 * The same grey is both the default argument and the fallback for Color.Unspecified. For example,
 * an Active status passes Unspecified and is drawn in 0xFF9B9B9B, the same as a call with no color
 * at all.
 */
@Composable
fun StatusText(text: String, color: Color = Color(0xFF9B9B9B)) {
    Text(
        text = text,
        // An unspecified color falls back to the default grey
        color = if (color == Color.Unspecified) Color(0xFF9B9B9B) else color,
    )
}

/**
 * Fixed 45 dp row that shows the label at the start and content at the end. clickableWhen comes
 * before padding in the modifier chain, so when a handler exists the whole row, padding included,
 * takes the tap. With onClick null the row is not clickable at all.
 */
@Composable
fun SettingsRow(
    label: String,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .clickableWhen(onClick != null) { onClick?.invoke() }
            .fillMaxWidth()
            .height(45.dp)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = LabelStyle,
        )
        // The weighted spacer takes all leftover width, pushing content to the end of the row
        // whatever its size.
        Spacer(Modifier.weight(1f))
        content()
    }
}

/**
 * The insets padding on the outer column keeps the bottom buttons clear of the navigation bar.
 */
@Composable
fun SubscriptionDetails(
    state: SubscriptionState,
    onAction: (ManageSubscriptionAction) -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)) {
        // spacedBy(1.dp) leaves a 1 dp gap between the surface-coloured rows.
        Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
            SettingsRow(
                label = stringResource(R.string.status),
                onClick = if (state.status == SubscriptionStatus.FixMe) {
                    { onAction(ManageSubscriptionAction.Manage(context)) }
                } else {
                    null
                },
            ) {
                when (state.status) {
                    SubscriptionStatus.Active,
                    SubscriptionStatus.InTrial,
                    SubscriptionStatus.Cancelled,
                    SubscriptionStatus.TrialCancelled,
                    -> StatusText(
                        text = stringResource(state.status.stringResId),
                        color = if (state.status != SubscriptionStatus.Cancelled &&
                            state.status != SubscriptionStatus.TrialCancelled
                        ) {
                            Color.Unspecified
                        } else {
                            MaterialTheme.colorScheme.error
                        },
                    )
                    SubscriptionStatus.FixMe -> WarningLabel(
                        stringResource(R.string.fix_me),
                        0.dp,
                        MaterialTheme.colorScheme.error,
                    )
                }
            }
            // For cancelled states the row shows the expiry text in the error color. A null
            // endDate leaves just the "expires" word and a trailing space. Every other status
            // shows the billing period.
            SettingsRow(label = stringResource(R.string.recurring)) {
                when (state.status) {
                    SubscriptionStatus.Cancelled,
                    SubscriptionStatus.TrialCancelled,
                    -> StatusText(
                        text = "${stringResource(R.string.expires)} ${state.endDate.orEmpty()}",
                        color = MaterialTheme.colorScheme.error,
                    )
                    else -> StatusText(
                        text = stringResource(
                            when (state.period) {
                                SubscriptionPeriod.Monthly -> R.string.monthly
                                SubscriptionPeriod.Yearly -> R.string.yearly
                            },
                        ),
                    )
                }
            }
            // Both trial states use the trial start label; every other status uses the
            // subscriber-since label. A null startDate shows as empty text.
            SettingsRow(
                label = stringResource(
                    if (state.status != SubscriptionStatus.InTrial &&
                        state.status != SubscriptionStatus.TrialCancelled
                    ) {
                        R.string.subscriber_since
                    } else {
                        R.string.trial_start_date
                    },
                ),
            ) {
                StatusText(text = state.startDate.orEmpty())
            }
            // For the two cancelled states the row, and the re-join button inside it, both send
            // GooglePlay, so a tap anywhere on the row acts the same. For every other status the
            // row is not clickable.
            SettingsRow(
                label = stringResource(
                    when (state.status) {
                        SubscriptionStatus.InTrial,
                        SubscriptionStatus.TrialCancelled,
                        -> R.string.first_payment_date
                        else -> R.string.renews_on
                    },
                ),
                onClick = if (state.status == SubscriptionStatus.Cancelled ||
                    state.status == SubscriptionStatus.TrialCancelled
                ) {
                    { onAction(ManageSubscriptionAction.GooglePlay) }
                } else {
                    null
                },
            ) {
                // endDate feeds this row for active states and the expiry text above for cancelled
                // ones, so it is read as a renewal date or an expiry date depending on status.
                when (state.status) {
                    SubscriptionStatus.Cancelled,
                    SubscriptionStatus.TrialCancelled,
                    -> PaywallButton(
                        text = stringResource(R.string.re_join),
                        onClick = { onAction(ManageSubscriptionAction.GooglePlay) },
                    )
                    else -> StatusText(text = state.endDate.orEmpty())
                }
            }
        }
        // These two buttons and the help link show for every status, below the detail rows.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PaywallButton(
                text = stringResource(R.string.manage),
                onClick = { onAction(ManageSubscriptionAction.Manage(context)) },
            )
            Spacer(modifier = Modifier.height(10.dp))
            PaywallButton(
                text = stringResource(com.timehop.R.string.restore_purchases),
                onClick = { onAction(ManageSubscriptionAction.Restore) },
            )
            // The help text is uppercased at runtime, so the string resource can stay in normal
            // case.
            Text(
                text = stringResource(R.string.need_help).uppercase(),
                modifier = Modifier.padding(vertical = 20.dp).clickable {
                    onAction(ManageSubscriptionAction.NeedHelp)
                },
                color = Color(0xFF827E76),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

@Composable
fun ManageSubscriptionContent(
    state: SubscriptionState,
    onAction: (ManageSubscriptionAction) -> Unit,
) {
    // The header and the details sit in one column with the scrollHost modifier and a remembered
    // scroll state, so they scroll as one unit.
    SettingsSurface {
        val scrollState = rememberScrollHost()
        Column(modifier = Modifier.scrollHost(scrollState)) {
            PerksSection(
                state = state,
                onAction = onAction,
            )
            SubscriptionDetails(
                state = state,
                onAction = onAction,
            )
        }
    }
}

@Composable
fun EntitlementIcons(state: SubscriptionState) {
    // SpaceBetween spreads the tiles across the padded width in the list's order. An empty
    // entitlements list leaves an empty row that still takes its padding.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        for (entitlement in state.entitlements) {
            drawIconTile(entitlement.iconResId, entitlement.color)
        }
    }
}

@Composable
fun ManageSubscriptionScreen(
    viewModel: ManageSubscriptionViewModel,
    scaffoldState: PhoneEntryState,
    onNavigationClick: (Int) -> Unit,
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and keeps
    // the last value while collection is paused.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Held in remember, so the loading flag survives recomposition until a ShowLoading or
    // HideLoading effect replaces it.
    var themeInfo by remember { mutableStateOf(ThemeInfo()) }

    // Keyed on Unit, this runs once each time the screen enters composition, so the show event is
    // logged once per entry, not on every recomposition.
    LaunchedEffect(Unit) {
        ManageSubscriptionStats.logManageShow()
    }
    // A separate effect with the same key keeps collecting effects while the screen is in
    // composition and is cancelled when it leaves. Effects emitted then are not handled here.
    LaunchedEffect(Unit) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is ManageSubscriptionEffect.OpenPerks -> onNavigationClick(
                    R.id.to_perks_web_view,
                )
                is ManageSubscriptionEffect.OpenHelp -> onNavigationClick(
                    R.id.to_get_help,
                )
                // Opens PaywallActivity with the onboarding navigation name passed as a string
                // extra. FLAG_ACTIVITY_FORWARD_RESULT passes on any result request of the starting
                // activity. The same anim resource is used for both the enter and exit animation.
                ManageSubscriptionEffect.Walkthrough -> {
                    val navigation = PaywallNavigation.Onboarding
                    val intent = Intent(context, PaywallActivity::class.java)
                    intent.putExtra("entitlement_navigation", navigation.name)
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    val none = com.timehop.core.ui.R.anim.none
                    context.startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(context, none, none).toBundle(),
                    )
                }
                // Only the enabled flag changes; HandleStateChange below reacts to the new
                // ThemeInfo together with scaffoldState.
                ManageSubscriptionEffect.ShowLoading -> themeInfo = ThemeInfo(enabled = true)
                ManageSubscriptionEffect.HideLoading -> themeInfo = ThemeInfo(enabled = false)
                is ManageSubscriptionEffect.OpenGooglePlaySubscriptions -> {
                    // The intent comes fully built from the effect, so this screen decides nothing
                    // about the Play subscriptions target.
                    context.startActivity(effect.intent)
                }
            }
        }
    }
    HandleStateChange(themeInfo, scaffoldState)
    // remember(viewModel) keeps one method reference across recompositions, so the children
    // receive the same onAction lambda until the view model instance changes.
    ManageSubscriptionContent(
        state,
        onAction = remember(viewModel) { viewModel::onAction },
    )
}
