/*
 * Serves the settings navigation graph's Compose destinations from one fragment class.
 * onCreateView reads the current destination id, and Screen chooses the matching content for it.
 * Row clicks pass navigate either a position in rowActions or an action id, and navigate resolves
 * both. The destinations share the activity-scoped SettingsViewModel. onResume gives that model
 * this fragment's sign-in launcher, so connecting a content source reports its result through
 * authLauncher.
 */
package app.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.membership.isTrialOrAbove
import app.settings.ui.SettingsSurface
import app.settings.ui.showLabeledLinkRow
import app.settings.ui.showLinkRow
import com.timehop.analytics.stats.PlusFeaturesStats
import com.timehop.utilities.CustomIcon
import com.timehop.features.DynamicModule
import app.tornelix.SettingsViewModel
import app.tornelix.TorneLixViewModel
import app.ui.dialog.PhoneEntryState
import com.timehop.data.Credentials
import com.timehop.settings.R
import com.timehop.settings.viewmodels.PhoneViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import managesubscription.ManageSubscriptionScreen
import managesubscription.ManageSubscriptionViewModel
import ralnolin.RalnoLinScreen
import ralnolin.RalnoLinViewModel

/**
 * The settings graph's Compose destinations: the settings screen, the profile, the name screen, the
 * app icon chooser, the streak pause, manage subscription and the archive code, each shown for the
 * destination this fragment stands for.
 */
class SettingsFragment : Fragment() {
    /**
     * Scoped to the activity, so each destination's fragment instance reads and writes the same
     * model and its flows.
     */
    private val viewModel by activityViewModels<SettingsViewModel>()

    /** The settings screen's rows by position; a profile row passes its action id itself. */
    private val rowActions = listOf(R.id.to_custom_icon, R.id.to_theme_chooser, R.id.settings_to_get_help,
        R.id.settings_fragment_to_about_fragment, R.id.settings_fragment_to_control_my_data_fragment, R.id.to_twitter_archive)

    // The sign-in tab that connecting a content source opens; its result finishes the connection.
    private val authLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onConnectResult(result.data?.extras, result.resultCode != Activity.RESULT_OK)
    }

    /** The showing destination's launcher is the one the model launches (a popped one's is unregistered). */
    override fun onResume() {
        super.onResume()
        viewModel.authLauncher = authLauncher
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read only once, when the view is created, and Screen never reads it again, so each
        // fragment instance draws a single destination.
        val destination = findNavController().currentDestination?.id
        return ComposeView(requireActivity()).apply {
            setContent { Screen(destination) }
        }
    }

    /**
     * A position from 0 to 5 maps through rowActions; for example, 5 gives to_twitter_archive. Any
     * other value, such as an action id passed by a profile row, is navigated to unchanged.
     */
    private fun navigate(index: Int, args: Bundle? = null) =
        findNavController().navigate(rowActions.getOrElse(index) { index }, args)

    /** Links the number to the account with the code sent to it; a refused code leaves the confirm screen up. */
    private fun linkPhone(model: PhoneViewModel, number: String, code: String) = lifecycleScope.launch {
        // A thrown error and an unsuccessful response are handled the same way: getOrNull gives
        // null or the check is false, and nothing changes.
        if (runCatching { viewModel.linkPhone(Credentials.PhoneNumber(number, code)) }.getOrNull()?.isSuccessful == true) {
            // The phone model's state is updated first, and then navigateUp pops this destination.
            UpdateUiStateAction(model)()
            findNavController().navigateUp()
        }
    }

    @Composable
    private fun Screen(destination: Int?) {
        // A null destination goes to the else branch, the same as any id that is not listed.
        when (destination) {
            R.id.user_name_fragment -> {
                val user by viewModel.userState.collectAsState()
                // The save leaves the screen only on success; a failure keeps the screen as it is.
                UserNameScreen(user.firstName.orEmpty(), user.lastName.orEmpty()) { first, last ->
                    viewModel.updateName(first, last, onSuccess = { findNavController().navigateUp() }, onFailure = {})
                }
            }
            R.id.user_profile_fragment -> SettingsSurface {
                val user by viewModel.userState.collectAsState()
                Column {
                    // These rows pass action ids rather than positions, and navigate forwards them
                    // unchanged.
                    showLabeledLinkRow(stringResource(R.string.your_name), user.fullName, "profileName") { navigate(R.id.to_user_name_fragment) }
                    showLabeledLinkRow(stringResource(R.string.mobile_number), user.phoneNumber, "profilePhone") { navigate(R.id.to_link_phone) }
                    showLabeledLinkRow(stringResource(R.string.your_birthday), viewModel.formatDisplayDate(user.birthday), "profileBirthday") {
                        navigate(R.id.to_birthday_fragment)
                    }
                }
            }
            // The app icon chooser: the icon chosen is stored and applied; below trial only the default
            // may be chosen, another opens the paywall.
            R.id.custom_icon_fragment -> SettingsSurface {
                val icons = viewModel.appIconManager
                // Starts as null, so no check mark shows until the stored icon is emitted.
                val selected by icons.selectedIconFlow().collectAsState(initial = null)
                // While this is still null, every icon other than the default counts as locked, so
                // tapping one opens the paywall.
                val membership by viewModel.subscriptionCoordinator.getMembershipOptionFlow().collectAsState(initial = null)
                Column {
                    CustomIcon.entries.forEach { icon ->
                        val label = if (icon == CustomIcon.Abe) stringResource(R.string.app_icon_default) else icon.name
                        showLinkRow(label, testTag = "appIcon${icon.name}", horizontalArrangement = Arrangement.SpaceBetween, onClick = {
                            if (icon != CustomIcon.Abe && membership?.isTrialOrAbove() != true) openProfilePaywall(requireContext())
                            else {
                                // The icon is stored before changeIconIfNeeded runs. The stat is
                                // logged only on this branch, never when the paywall opens
                                // instead.
                                icons.setSelectedIcon(icon)
                                icons.changeIconIfNeeded()
                                PlusFeaturesStats.logAppIconChange()
                            }
                        }) { if (icon == selected) Icon(painterResource(R.drawable.ic_check), null) }
                    }
                }
            }
            R.id.link_phone_fragment -> SettingsSurface {
                // The owner lambda scopes the model to the activity, so its state is kept while
                // this content switches between number entry and code confirmation.
                val model by viewModels<PhoneViewModel>({ requireActivity() })
                val state by model.uiState.collectAsState()
                // An empty phoneToConfirm shows number entry. Once it holds a number, the confirm
                // content sends the entered code with that number to linkPhone.
                if (state.phoneToConfirm.isEmpty()) PhoneEntryContent(model)
                else ConfirmPhoneContent(model) { code -> linkPhone(model, state.phoneToConfirm, code) }
            }
            R.id.streak_pause -> {
                val model by viewModels<RalnoLinViewModel>({ requireActivity() })
                // remember keeps one PhoneEntryState across recompositions. The callback's id and
                // args go through navigate, so a small index resolves through rowActions.
                RalnoLinScreen(model, remember { PhoneEntryState() }) { id, args -> navigate(id, args) }
            }
            R.id.manage_subscription -> {
                val model by viewModels<ManageSubscriptionViewModel>({ requireActivity() })
                // Works the same way as the streak pause above, but without navigation arguments.
                ManageSubscriptionScreen(model, remember { PhoneEntryState() }) { navigate(it) }
            }
            R.id.twitter_archive, R.id.twitter_archive_phone -> SettingsSurface {
                // Both archive ids draw the same instructions; only the phone id also opens the
                // upload link.
                if (destination == R.id.twitter_archive_phone) {
                    // On this phone, the upload page opens with the link that names the code by its hash.
                    val model by viewModels<TorneLixViewModel>({ requireActivity() })
                    // Keyed on the model, so the link opens once when this composition starts and
                    // not on every recomposition. The first call suspends until hashUrlFlow emits.
                    LaunchedEffect(model) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.hashUrlFlow.first()))) }
                }
                // Each callback navigates by action id, so none of them goes through rowActions.
                TorneLixInstructions(
                    onInstructionsClicked = { navigate(R.id.to_get_help) },
                    onPhoneUploadClicked = { navigate(R.id.twitter_archive_phone) },
                    onDesktopUploadClicked = { navigate(R.id.to_desktop_upload) },
                )
            }
            R.id.twitter_archive_desktop -> SettingsSurface {
                val model by viewModels<TorneLixViewModel>({ requireActivity() })
                val code by model.codeFlow.collectAsState(initial = null)
                // Nothing is shown until codeFlow emits a code. The section's callback asks the
                // model for a new code.
                code?.let { ShortLivedCodeSection(it) { model.newCode() } }
            }
            else -> SettingsScreen(
                model = viewModel,
                onAdminClick = { viewModel.dynamicModuleProvider.launch(DynamicModule.Admin, requireContext(), null) },
                onContentSourceClick = { source, account -> viewModel.selectSource(source, account) },
                onHiddenMemoriesClick = { viewModel.unhideMemories(requireContext()) },
                onLogoutClick = { viewModel.logout(requireActivity()) },
                onNavigationClick = { navigate(it) },
                onRateAppClick = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
                },
                onNotificationRequest = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                },
            )
        }
    }
}
