/*
 * Builds the settings screen in Compose from the state flows exposed by SettingsViewModel: the
 * user, connected sources, hidden memory count, notification state, theme, streak state, app icon
 * and membership option. The screen is one scrolling column. It holds the profile header, a row
 * per source account, then membership, ad, preference, notification, link and admin rows. Which
 * rows appear depends on feature flags read through model.featureFlagsRepo and on whether the
 * membership is trial or above. Navigation leaves through the injected callbacks. Preference
 * toggles call model.changePreferences with the negated current value. A change to either tracked
 * preference sets the activity result to RESULT_OK.
 */
package app.profile

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.membership.isTrialOrAbove
import app.common.rememberScrollHost
import app.common.scrollHost
import app.settings.ui.SettingsSurface
import app.settings.ui.showAccountRow
import app.settings.ui.showCustomAppIconRow
import app.settings.ui.showHiddenMemoriesRow
import app.settings.ui.showLabeledLinkRow
import app.settings.ui.showLinkRow
import app.settings.ui.showPremiumToggleRow
import app.settings.ui.showPrivacyDisclaimer
import app.settings.ui.showRemoveAdsRow
import app.settings.ui.showReverseTimelineRow
import app.settings.ui.showTorneLixButton
import com.timehop.paywall.EntitlementIconData
import com.timehop.paywall.PaywallActivity
import com.timehop.paywall.PaywallViewModel
import app.tornelix.SettingsViewModel
import com.timehop.data.Account
import com.timehop.data.ContentSource
import com.timehop.data.FeatureFlags
import com.timehop.data.Source
import com.timehop.features.MembershipOption
import com.timehop.settings.R
import com.timehop.settings.viewmodels.data.DayOrderType
import com.timehop.utilities.CustomIcon
import java.util.Locale

/**
 * Settings screen listing the profile, connected content sources and app preferences.
 */
@Composable
fun SettingsScreen(
    model: SettingsViewModel,
    onAdminClick: () -> Unit,
    onContentSourceClick: (ContentSource, Account?) -> Unit,
    onHiddenMemoriesClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onNavigationClick: (index: Int) -> Unit,
    onRateAppClick: () -> Unit,
    onNotificationRequest: () -> Unit,
) {
    // Remembered across recompositions so the scroll position survives. The same state drives the
    // column's scrollHost and is handed to ProfileContent.
    val scrollState = rememberScrollHost()

    SettingsSurface {
        // The 1.dp spacing between children gives the gap between rows. The navigationBars inset
        // padding keeps the last rows above the system navigation bar.
        Column(
            modifier = Modifier.scrollHost(scrollState).windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            val context = LocalContext.current
            // Null when the composition's context is not an Activity, in which case the result is
            // never set.
            val activity = context as? Activity
            val user by model.userState.collectAsStateWithLifecycle()
            val sourcesState by model.sourcesState.collectAsStateWithLifecycle()
            // Starts at 0 until the flow emits, which picks the zero plural for the hidden
            // memories text.
            val hiddenMemoriesCount by model.memoriesStateFlow.collectAsState(initial = 0)
            val notificationsEnabled by model.notificationsEnabledState.collectAsStateWithLifecycle()
            val themeStringId by model.themeStringIds.collectAsState(initial = com.timehop.core.ui.R.string.theme_auto)

            val streakState by model.streakStateAlias.collectAsStateWithLifecycle()
            // Shows CustomIcon.Abe until the icon manager's flow emits its first value.
            val icon by model.appIconManager.selectedIconFlow().collectAsStateWithLifecycle(initialValue = CustomIcon.Abe)

            // Read on every recomposition, with false as the fallback. It gates the streak pause
            // row, the membership block in the profile header and the icon, day order, watermark
            // and retro video rows.
            val enableEntitlements = model.featureFlagsRepo.isEnabled(FeatureFlags.ENTITLEMENTS_ENABLED, false)

            // An unset reverseTimeline counts as false. That flag picks the DayOrderType label
            // shown as the current day order.
            val reverseTimelineFlag = user.preferences.reverseTimeline ?: false

            val membershipOption by model.subscriptionCoordinator.getMembershipOptionFlow()
                .collectAsStateWithLifecycle(initialValue = MembershipOption.None)

            // True only when an option is present and is below trial. A null option makes the safe
            // call yield null, and null == false is false.
            val isBasicMembership = membershipOption?.isTrialOrAbove() == false
            // Upper-cased with Locale.ROOT so the badge does not change with the device locale. It
            // is null for non-basic members and is passed as badgeText to the icon and day order
            // rows.
            val join = if (isBasicMembership) stringResource(R.string.join)
                .uppercase(Locale.ROOT) else null

            // Starts at false until the status flow emits. It is forwarded as isRetroEnabled when
            // the entitlements screen opens.
            val releasesVariant by model.entitlementFlagsRepository.getStatusFlow().collectAsStateWithLifecycle(initialValue = false)
            // Fixed at false, so the !featureFlagLoading checks in the watermark and retro video
            // toggles always pass.
            val featureFlagLoading = false

            // Values as first loaded; only recomputed when a preference switches between unset and set
            val initialDisableRetrovideo = remember(user.preferences.disableRetrovideo != null) {
                user.preferences.disableRetrovideo
            }
            val initialReverseTimeline = remember(user.preferences.reverseTimeline != null) {
                user.preferences.reverseTimeline
            }
            // Re-runs whenever either preference changes. RESULT_OK is set each time a value
            // differs from its remembered initial value.
            LaunchedEffect(user.preferences.disableRetrovideo, user.preferences.reverseTimeline) {
                if (user.preferences.disableRetrovideo != initialDisableRetrovideo ||
                    user.preferences.reverseTimeline != initialReverseTimeline
                ) {
                    activity?.setResult(Activity.RESULT_OK)
                }
            }

            // Missing name, birthday and phone become empty strings, and a null membership becomes
            // MembershipOption.None. Selecting membership opens the profile paywall.
            ProfileContent(
                name = user.fullName ?: "",
                userSettingsState = streakState,
                birthday = model.formatDisplayDate(user.birthday) ?: "",
                phone = user.phoneNumber ?: "",
                onNavigationClick = onNavigationClick,
                membershipOption = membershipOption ?: MembershipOption.None,
                showMembership = enableEntitlements,
                scrollState = scrollState,
                onSelect = { openProfilePaywall(context) })

            Spacer(modifier = Modifier.height(22.dp))


            // For each source: one row per existing account, then the archive button if it
            // applies, then an add-another row while below the account limit. Example:
            // maxAccountCount 2 with one account gives one account row plus one extra row. A limit
            // of 0 with no accounts gives neither.
            sourcesState
                .forEach { source ->

                    source.accounts
                        .forEach { account ->
                            // Only Instagram and Twitter rows show the account's username
                            val subtitle = if (source.maxAccountCount > 0) account.displayName else null
                            val usernameOrBusiness =
                                if (source.source == Source.Instagram || source.source == Source.Twitter) account.username
                                    ?: "" else null
                            // The status mark needs three things together: the account name equals
                            // Source.Twitter, the TWITTER_ARCHIVE flag is on, and the account
                            // lacks a full archive. The chevron follows the source's connected
                            // state.
                            showAccountRow(
                                displayName = source.displayName,
                                avatar = { SourceIcon(source) },
                                subtitle = subtitle,
                                detail = usernameOrBusiness,
                                showChevron = source.connected,
                                showStatus = account.name == Source.Twitter &&
                                    model.featureFlagsRepo.isEnabled(FeatureFlags.TWITTER_ARCHIVE, false) &&
                                    !account.hasFullArchive,
                                testTagPrefix = "settings${source.formatSourceName()}",
                                accountState = account.state,
                                onClick = { onContentSourceClick(source, account) })

                        }

                    // Placed after the account loop, so it appears at most once per source even
                    // when several accounts lack a full archive. It navigates to index 5.
                    if (source.source == Source.Twitter &&
                        model.featureFlagsRepo.isEnabled(FeatureFlags.TWITTER_ARCHIVE, false) &&
                        source.connected &&
                        source.accounts.any { !it.hasFullArchive }
                    ) {
                        showTorneLixButton(onClick = { onNavigationClick(5) })
                    }

                    // The add-another row passes a null account to onContentSourceClick, so the
                    // handler can tell adding apart from opening an existing account.
                    if (source.accounts.size < source.maxAccountCount) {
                        showAccountRow(
                            displayName = stringResource(R.string.another_account, source.displayName),
                            avatar = { SourceIcon(source) },
                            testTagPrefix = "settings${source.formatSourceName()}Extra",
                            accountState = null,
                            onClick = { onContentSourceClick(source, null) })
                    }
                }

            // The value text reflects streakState.paused. A click sends below-trial members to the
            // paywall. Everyone else, a null option included, goes to the entitlements screen,
            // which opens only when the context is a MainActivity.
            if (enableEntitlements) {
                showLabeledLinkRow(
                    label = stringResource(R.string.streak_pause),
                    value = if (streakState.paused) stringResource(R.string.settings_on)
                    else stringResource(R.string.settings_off),
                    testTag = "settingsRalnoLin",
                    onClick = {
                        if (membershipOption?.isTrialOrAbove() == false) {
                            PaywallActivity.launch(context, EntitlementIconData.RalnoLin, PaywallActivity.PaywallSource.RalnoLin)
                        } else {
                            (context as? MainActivity)?.showEntitlementsScreen(
                                context = context,
                                state = membershipOption,
                                isRetroEnabled = releasesVariant,
                                source = "settings membership row"
                            )

                        }
                    }
                )
            }


            // Hidden memories
            val countText = model.getApplication<Application>().resources.getQuantityString(
                R.plurals.hidden_memory_count, hiddenMemoriesCount, hiddenMemoriesCount
            )
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 1 picks the singular text, and 3 picks the plural form with 3
            // filled in. Resources come from the Application held by the model.
            showHiddenMemoriesRow(
                hiddenCount = hiddenMemoriesCount, text = countText, onClick = onHiddenMemoriesClick
            )

            showPrivacyDisclaimer()


            // Trial-or-above members get the static remove-ads row. Everyone else, including a
            // null option, gets a toggle checked from streakState.subscribed, which opens the ADS
            // paywall mode.
            if (model.featureFlagsRepo.isEnabled(FeatureFlags.ENTITLEMENT_AD_FREE, false)) {
                if (membershipOption?.isTrialOrAbove() == true) showRemoveAdsRow(
                    text = stringResource(id = com.timehop.R.string.remove_ads),
                    label = stringResource(id = R.string.no_ads),
                ) else showPremiumToggleRow(
                    text = stringResource(id = com.timehop.R.string.remove_ads),
                    onClick = {
                        (context as MainActivity).launchPaywallIntent(PaywallViewModel.Mode.ADS)
                    },
                    checked = streakState.subscribed,
                    testTag = "proSettingsRemoveAds",
                )
                Spacer(modifier = Modifier.height(22.dp))
            }


            // onNavigationClick indices used on this screen: 0 app icon, 1 theme, 2 help, 3 about,
            // 4 data control, 5 the archive button.
            showLabeledLinkRow(
                label = stringResource(id = R.string.theme),
                value = stringResource(id = themeStringId),
                testTag = "settingsTheme",
                onClick = { onNavigationClick(1) })


            // The icon and day order rows share the join badge, and a badge tap opens the profile
            // paywall.
            if (enableEntitlements) {
                showCustomAppIconRow(
                    text = stringResource(id = R.string.custom_app_icon),
                    selectedAsset = icon.name,
                    onClick = { onNavigationClick(0) },
                    badgeText = join,
                    onBadgeClick = { openProfilePaywall(context) })


                val reverseTimelineState = user.preferences.reverseTimeline
                reverseTimelineState?.let {
                    val dayOrders = DayOrderType.entries.associateBy { type -> stringResource(type.stringResId) }
                    // Shown only once reverseTimeline is set. dayOrders maps each localized label
                    // back to its DayOrderType, so onSelect turns the chosen label into the flag
                    // to store. The current label needs an entry whose flag equals
                    // reverseTimelineFlag, or first throws NoSuchElementException.
                    showReverseTimelineRow(
                        label = stringResource(id = R.string.day_order),
                        text = stringResource(
                            id = DayOrderType.entries.first { type -> type.flag == reverseTimelineFlag }.stringResId
                        ),
                        onClick = {},
                        onSelect = { name -> model.changePreferences(reverseTimeline = dayOrders.getValue(name).flag) },
                        options = dayOrders.keys.toList(),
                        badgeText = join,
                        onBadgeClick = { openProfilePaywall(context) },
                    )
                }
                val removeWatermarkState = user.preferences.disableWatermark
                removeWatermarkState?.let {
                    // Shown only when disableWatermark is set. A click stores the inverse of the
                    // value captured for this composition, along with the current
                    // AppCompatActivity.
                    showPremiumToggleRow(
                        text = stringResource(id = R.string.remove_watermark),
                        onClick = {
                            if (!featureFlagLoading) {
                                model.changePreferences(
                                    disableWatermark = !it,
                                    activity = context as AppCompatActivity
                                )
                            }
                        },
                        checked = it,
                        testTag = "settingsRemoveWatermark",
                    )
                }
                val disableRetroVideo = user.preferences.disableRetrovideo
                disableRetroVideo?.let {
                    // Same pattern as the watermark toggle, for disableRetrovideo, which the
                    // RESULT_OK effect above also watches.
                    showPremiumToggleRow(
                        text = stringResource(id = R.string.hide_retro_video),
                        onClick = {
                            if (!featureFlagLoading) {
                                model.changePreferences(
                                    disableRetrovideo = !it,
                                    activity = context as AppCompatActivity
                                )
                            }
                        },
                        checked = it,
                        testTag = "settingsDisableRetroVideo",
                    )
                }
            }



            Spacer(modifier = Modifier.height(22.dp))


            // Passes the requested new state, the opposite of the current one, together with the
            // callback the model can use to ask for notification permission.
            showPremiumToggleRow(
                text = stringResource(id = com.timehop.R.string.daily_reminder),
                onClick = {
                    model.requestNotifications(onNotificationRequest, !notificationsEnabled)
                },
                checked = notificationsEnabled,
                testTag = "settingsDailyReminder",
            )

            val emailTitle = stringResource(id = R.string.email_notifications)
            // An unset emailAnnouncements counts as false, so the first tap turns announcements
            // on.
            val onEmailToggle = {
                model.changePreferences(
                    announcements = !(user.preferences.emailAnnouncements ?: false)
                )
            }
            val emailNotifications = user.preferences.emailAnnouncements ?: false
            showPremiumToggleRow(
                text = emailTitle,
                onClick = { onEmailToggle() },
                checked = emailNotifications,
                testTag = "settingsEmailNotifications",
            )

            Spacer(modifier = Modifier.height(22.dp))

            showLinkRow(
                text = stringResource(id = R.string.get_help),
                onClick = { onNavigationClick(2) },
                testTag = "settingsGetHelp"
            )
            showLinkRow(
                text = stringResource(id = com.timehop.R.string.rate_the_app),
                onClick = onRateAppClick,
                testTag = "settingsRateApp",
            )
            showLinkRow(
                text = stringResource(id = R.string.about),
                onClick = { onNavigationClick(3) },
                testTag = "settingsAbout",
            )
            showLinkRow(
                text = stringResource(id = R.string.settings_ccpa),
                onClick = { onNavigationClick(4) },
                testTag = "settingsControlMyData",
            )

            showLinkRow(
                text = stringResource(id = R.string.log_out), onClick = onLogoutClick, testTag = "settingsLogOut"
            )

            Spacer(modifier = Modifier.height(22.dp))

            // The admin entry appears only for users flagged admin and is placed after the final
            // spacer.
            if (user.admin) {

                showLinkRow(
                    text = stringResource(id = com.timehop.R.string.title_admin),
                    onClick = onAdminClick,
                    testTag = "settingsDangerZone",
                )
            }
        }
    }
}

/**
 * Upper-cases only the first character of source.toString() and leaves the rest as is. A name like
 * "abc" becomes "Abc", giving tags such as "settingsAbc" and "settingsAbcExtra". An empty name
 * stays empty.
 */
fun ContentSource.formatSourceName(): String {
    return source.toString().replaceFirstChar { it.uppercaseChar() }
}
