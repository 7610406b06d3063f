/*
 * Builds the Compose UI for the profile screen header, its detail rows and its membership row.
 * ProfileContent puts these together and threads one membership option through them: trial or
 * above switches the text colour to white, draws the scroll-offset stars behind the content and
 * changes what the membership row shows and opens. Navigation goes out through the
 * onNavigationClick callback with destination ids. The paywall is launched directly through
 * PaywallActivity. ProfileContent measures its own width after layout and uses it to cap the
 * name's width.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.membership.isTrialOrAbove
import app.settings.UserSettingsState
import app.settings.ui.ProfileSettingsSummary
import app.settings.ui.showChevronIcon
import app.theme.inactiveContentColor
import app.theme.profileDetailTextStyle
import app.theme.profileNameTextStyle
import app.ui.drawPremiumLabel
import app.ui.drawProfileStars
import app.ui.modifier.conditional
import com.timehop.analytics.stats.PaywallStats
import com.timehop.features.MembershipOption
import com.timehop.paywall.PaywallActivity
import com.timehop.settings.R
import com.timehop.ui.PremiumStartAlignment

/**
 * Draws the stars layer, offset vertically by half of the current scroll value (integer division,
 * so 301 gives 150).
 */
@Composable
fun ScrollableProfileContainer(modifier: Modifier, scrollState: ScrollState) {
    // The scroll value is read inside the offset lambda, so it is picked up when the layer is
    // placed rather than when the function is composed.
    drawProfileStars(modifier.offset { IntOffset(0, scrollState.value / 2) })
}

/**
 * Row showing membership state. Trial or above navigates to manage subscription; anything else
 * logs a stat and sees the paywall (the stat first, so it is recorded even if the launch throws).
 */
@Composable
fun MembershipSection(option: MembershipOption, onNavigationClick: (Int) -> Unit, onJoinClick: (() -> Unit)?) {
    val context = LocalContext.current
    val isInTrial = option.isTrialOrAbove()
    // The lambda is remembered against option, onNavigationClick and context. Because isInTrial is
    // derived from option, a change in membership gives a new lambda rather than a stale branch.
    val onRowClick = remember(option, onNavigationClick, context) {
        {
            if (isInTrial) {
                onNavigationClick(R.id.to_manage_subscription)
            } else {
                PaywallStats.logShownOnProfile()
                PaywallActivity.launch(context, null, PaywallActivity.PaywallSource.UserProfile)
            }
        }
    }
    // The row is 45 high.
    Row(
        modifier = Modifier.fillMaxWidth().height(45.dp).clickable(onClick = onRowClick).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Below trial level: no_active_membership text, then the join label, whose click is
        // onJoinClick.
        if (!isInTrial) {
            Text(stringResource(R.string.no_active_membership), color = inactiveContentColor())
            Spacer(Modifier.weight(1f))
            // When onJoinClick is null, the label gets an empty lambda, so tapping it does nothing
            // while tapping the rest of the row still opens the paywall.
            drawPremiumLabel(stringResource(R.string.join), onClick = onJoinClick ?: {})
        } else {
            // Only Trial gets the trial text; every other option that passed isTrialOrAbove shows
            // the active membership text.
            val membershipTextRes = when (option) {
                MembershipOption.Trial -> R.string.trial_membership
                else -> R.string.membership_active
            }
            drawPremiumLabel(stringResource(membershipTextRes), PremiumStartAlignment.Start)
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.manage), color = Color.White)
            showChevronIcon(Modifier.padding(start = 10.dp), Color.White)
        }
    }
}

/**
 * Profile screen body: the name (which opens the name screen), the edit icon (the profile), the
 * joined date, phone and birthday rows (each opening its screen), the streak summary and, when
 * shown, the membership row. A trial or paid member's header draws the stars and white text.
 */
@Composable
fun ProfileContent(
    name: String?,
    userSettingsState: UserSettingsState,
    birthday: String?,
    phone: String?,
    onNavigationClick: (Int) -> Unit,
    membershipOption: MembershipOption,
    showMembership: Boolean,
    scrollState: ScrollState,
    onSelect: (() -> Unit)?,
) {
    val localDensity = LocalDensity.current
    val isInTrial = membershipOption.isTrialOrAbove()
    // Width taken from the measured size; the name's width is capped by it.
    val width = remember { mutableStateOf(0.dp) }
    // One colour is chosen here and used for the name, the edit icon and the joined date;
    // ProfileInfoRow works out the same choice on its own from isInTrial.
    val contentColor = if (isInTrial) Color.White else inactiveContentColor()
    Box {
        if (isInTrial) {
            // The stars fill the Box's final size through matchParentSize, so they never enlarge
            // it; the Column below decides the size.
            ScrollableProfileContainer(Modifier.matchParentSize(), scrollState)
        }
        Column(
            Modifier
                .onGloballyPositioned { width.value = with(localDensity) { it.size.width.toDp() } }
                // Nothing is drawn until a positive width has been measured.
                .drawWithContent { if (width.value > 0.dp) drawContent() },
        ) {
            // Min intrinsic height lets this Box take the taller of the 90 dp spacer and the name
            // column, so the header is at least 90 dp tall.
            Box(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                Spacer(Modifier.height(90.dp).fillMaxWidth())
                Column(Modifier.fillMaxSize().padding(start = 16.dp)) {
                    Row(Modifier.padding(top = 56.dp), verticalAlignment = Alignment.CenterVertically) {
                        // With a measured width of 400 dp, the name is capped at 210 dp and longer
                        // names end in an ellipsis.
                        Text(
                            name.orEmpty(),
                            Modifier.widthIn(max = width.value - 190.dp).clickable { onNavigationClick(R.id.to_user_name_fragment) },
                            color = contentColor,
                            overflow = TextOverflow.Ellipsis,
                            style = profileNameTextStyle,
                        )
                        // Padding comes after size, so the glyph is drawn within the 30 dp box
                        // minus 10 dp at the start and 4 dp at the top. Clickable follows the
                        // padding, so only that inner area responds to taps.
                        Icon(
                            painterResource(com.timehop.core.ui.R.drawable.ic_profile_edit), "",
                            Modifier.size(30.dp).padding(start = 10.dp, top = 4.dp)
                                .clickable { onNavigationClick(R.id.to_user_profile_fragment) },
                            tint = contentColor,
                        )
                    }
                    Spacer(Modifier.height(5.dp))
                }
            }
            // SpaceBetween pushes the settings summary to the far end of the row, opposite the
            // detail column.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Column(Modifier.padding(start = 16.dp)) {
                    Spacer(Modifier.height(10.dp))
                    Text(stringResource(R.string.joined_date, userSettingsState.joinedDate.orEmpty()), color = contentColor, style = profileDetailTextStyle)
                    Spacer(Modifier.height(5.dp))
                    // Passing isInTrial as highlighted makes the row white for trial or paid
                    // members, matching contentColor.
                    ProfileInfoRow(com.timehop.core.ui.R.drawable.ic_profile_phone,
                        Modifier.clickable { onNavigationClick(R.id.to_link_phone) }, phone, stringResource(R.string.add_phone_number), isInTrial)
                    Spacer(Modifier.height(5.dp))
                    ProfileInfoRow(com.timehop.core.ui.R.drawable.ic_profile_birthday,
                        Modifier.clickable { onNavigationClick(R.id.to_birthday_fragment) }, birthday, stringResource(R.string.add_birthday), isInTrial)
                    Spacer(Modifier.height(14.dp))
                }
                ProfileSettingsSummary(userSettingsState, isInTrial)
            }
            // The membership row and its 1 dp spacer are left out entirely when showMembership is
            // false.
            if (showMembership) {
                Spacer(Modifier.height(1.dp))
                // onSelect becomes the join label's click handler; it is only used when the option
                // is below trial.
                MembershipSection(membershipOption, onNavigationClick, onSelect)
            }
        }
    }
}

/** One icon-and-text line; the label stands in for an empty value. */
@Composable
fun ProfileInfoRow(iconRes: Int, modifier: Modifier, value: String?, label: String, highlighted: Boolean) {
    val tint = if (highlighted) Color.White else inactiveContentColor()
    // The caller's modifier, carrying the clickable, comes before this padding, so the 3 dp and 14
    // dp padding is part of the tappable area. The row is capped at 200 dp wide.
    Row(modifier.padding(top = 3.dp, end = 14.dp, bottom = 3.dp).widthIn(max = 200.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), "", Modifier.size(18.dp), tint = tint)
        Spacer(Modifier.width(10.dp))
        // isNullOrBlank means a value of only spaces also shows the label instead.
        Text(if (value.isNullOrBlank()) label else value, color = tint, style = profileDetailTextStyle)
    }
}

/** Opens the paywall from the profile (the membership row's join label). */
fun openProfilePaywall(context: Context) = PaywallActivity.launch(context, null, PaywallActivity.PaywallSource.UserProfile)
