/*
 * Renders the control-my-data settings screen. It shows either the data and privacy sections or
 * the account-deletion confirmation, never both. User state comes from the activity-scoped
 * SettingsViewModel's user flow. A local flag, set by the delete button, swaps the whole column
 * for the confirmation. Each action calls the caller's lambda when one was given, and otherwise
 * falls back to the view model.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.rememberScrollHost
import app.common.scrollHost
import androidx.compose.ui.Modifier
import app.profile.CcpaOptOutSection
import app.profile.ControlMyDataSection
import app.profile.DeleteAccountSection
import app.profile.DownloadDataSection
import app.settings.ui.SettingsSurface
import app.tornelix.SettingsViewModel

/**
 * Control my data: see (download) the user's data, the CCPA opt-out for a user shown it, and
 * deleting the account after its confirmation. onSeeMyData and onDelete stand in for the view
 * model's steps when given.
 */
@Composable
fun ControlMyDataScreen(activity: FragmentActivity, onSeeMyData: (() -> Unit)?, onDelete: (() -> Unit)?) {
    // Remembered per activity, so recompositions reuse the same lookup of the activity-scoped view
    // model.
    val model = remember(activity) { ViewModelProvider(activity)[SettingsViewModel::class.java] }
    val user by model.userState.collectAsState()
    // This flag lives only in this composition, so recreating the screen brings back the data
    // sections.
    var confirmDelete by remember { mutableStateOf(false) }
    SettingsSurface {
        Column(Modifier.scrollHost(rememberScrollHost())) {
            if (confirmDelete) {
                // onDelete?.invoke() yields Unit when onDelete is set, so the elvis reaches
                // deleteAccount only when onDelete is null.
                DeleteAccountSection { onDelete?.invoke() ?: model.deleteAccount(activity) }
            } else {
                // A null showUspo counts as false, which hides the see and opt-out entries and the
                // CCPA section.
                val showUspo = user.preferences.showUspo == true
                ControlMyDataSection(
                    onSeeMyDataClicked = { onSeeMyData?.invoke() ?: model.downloadData(activity) },
                    onOptOutClicked = { model.toggleCcpa() },
                    onDeleteClicked = { confirmDelete = true },
                    showSeeAndOptOut = showUspo,
                )
                DownloadDataSection { onSeeMyData?.invoke() ?: model.downloadData(activity) }
                // The opt-out switch shows on only when usPrivacyOptout is true; a null value
                // reads as not opted out.
                if (showUspo) CcpaOptOutSection(user.preferences.usPrivacyOptout == true, { model.toggleCcpa() })
            }
        }
    }
}
