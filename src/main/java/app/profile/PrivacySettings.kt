/*
 * Composable sections for privacy settings screens that hold no state of their own and only pass
 * the caller's click callbacks to shared settings row helpers. Most sections stack a 16 dp padded
 * description text above one or more action rows. Boolean parameters from the caller decide which
 * optional rows show and whether a toggle is checked. Test tags label every text and row, and
 * three sections reuse the same description tag.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ui.showLinkButtonRow
import app.settings.ui.showLinkRow
import app.settings.ui.showPremiumToggleRow
import app.ui.DataPolicyLink
import com.timehop.settings.R

/**
 * The description comes from the caller rather than a string resource, and the button row beside
 * the confirm label calls onLoginClicked.
 */
@Composable
internal fun ConfirmAccountSection(
    onLoginClicked: () -> Unit,
    descriptionText: String
) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = descriptionText,
            modifier = Modifier
                .padding(16.dp)
                .testTag("controlMyDataDescriptionText")
        )
        showLinkButtonRow(
            text = stringResource(R.string.confirm_your_account),
            buttonText = stringResource(R.string.login),
            onClick = onLoginClicked,
            testTag = "confirmAccount"
        )
    }
}

@Composable
internal fun ControlMyDataSection(
    onSeeMyDataClicked: () -> Unit,
    onOptOutClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    showSeeAndOptOut: Boolean
) {
    // The 1 dp spacing leaves a thin gap between the text and each row; the other sections set an
    // alignment instead.
    Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
        Text(
            text = stringResource(R.string.control_my_data_description),
            modifier = Modifier
                .padding(16.dp)
                .testTag("settingsControlMyDataText")
        )
        // When showSeeAndOptOut is false only the delete row follows the text, so the column has
        // two children instead of four.
        if (showSeeAndOptOut) {
            showLinkRow(
                text = stringResource(R.string.see_my_data),
                onClick = onSeeMyDataClicked,
                testTag = "settingsSeeMyData"
            )
            showLinkRow(
                text = stringResource(R.string.opt_out),
                onClick = onOptOutClicked,
                testTag = "settingsOptOut"
            )
        }
        showLinkRow(
            text = stringResource(R.string.delete_account),
            onClick = onDeleteClicked,
            testTag = "settingsDeleteMyAccount"
        )
    }
}

@Composable
internal fun DeleteAccountSection(onDeleteAccountClicked: () -> Unit) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.delete_account_description),
            modifier = Modifier
                .padding(16.dp)
                .testTag("settingsDeleteAccountText")
        )
        // This is the only row in these sections drawn in the theme's error color.
        showLinkRow(
            text = stringResource(R.string.delete_account),
            onClick = onDeleteAccountClicked,
            color = MaterialTheme.colors.error,
            testTag = "settingsDeleteAccountConfirm"
        )
    }
}

/**
 * Both default texts are looked up through stringResource during composition, so callers can
 * override either one. The toggle's checked state comes only from enabled, which this function
 * never changes.
 */
@Composable
internal fun CcpaOptOutSection(
    enabled: Boolean,
    onOptOutClicked: () -> Unit,
    descriptionText: String = stringResource(R.string.ccpa_description_text),
    toggleText: String = stringResource(R.string.ccpa_toggle_text)
) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = descriptionText,
            modifier = Modifier
                .padding(16.dp)
                .testTag("controlMyDataDescriptionText")
        )
        showPremiumToggleRow(
            text = toggleText,
            onClick = onOptOutClicked,
            checked = enabled,
            testTag = "optOut"
        )
    }
}

@Composable
internal fun DownloadDataSection(onDownloadDataClicked: () -> Unit) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.download_data_description),
            modifier = Modifier
                .padding(16.dp)
                .testTag("controlMyDataDescriptionText")
        )
        showLinkRow(
            text = stringResource(R.string.download_my_data),
            onClick = onDownloadDataClicked,
            testTag = "downloadData"
        )
    }
}

@Composable
internal fun RequestDataSection(onRequestMyDataClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // In this column the weight gives the link whatever height is left after the request row
        // and the 16 dp gap, and fill makes it take all of that height.
        DataPolicyLink(Modifier.fillMaxWidth().weight(1.0f, true))
        showLinkRow(
            text = stringResource(R.string.request_my_data),
            onClick = onRequestMyDataClicked,
            testTag = "settingsRequestMyData"
        )
    }
}
