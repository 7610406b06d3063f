/*
 * Builds the About card of settings with three tappable rows: a version row, a privacy policy row
 * and a terms-of-use row. The version row first shows the plain "4.19.2" literal and, once tapped,
 * switches to the fuller string from R.string.version_format. The privacy and terms rows only
 * forward their taps to the callbacks passed in by the caller.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.ui.showLinkRow
import app.settings.ui.SettingsCard
import com.timehop.settings.R
import ui.theme2.AppTheme

/** Composable function used for the "About" section of settings. */
@Composable
fun AboutSettingsContent(
    onPrivacyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit
) {
    // Fills R.string.version_format with the version literal and 8340, and is resolved outside the
    // card so the remembered click lambda below can be keyed on it.
    val versionNumber = stringResource(
        R.string.version_format,
        "4.19.2", 8340,
    )
    SettingsCard {
        // Held inside the card's content, so it survives recomposition but resets to the plain
        // literal when this content leaves composition; a second tap writes the same string again,
        // so the row never toggles back.
        var version by remember { mutableStateOf("4.19.2") }

        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            val versionLabel = stringResource(R.string.version)

            // The click lambda is rebuilt only when versionNumber changes, for example after a
            // locale change, and SpaceBetween places the label and the version text at opposite
            // ends of the row.
            showLinkRow(
                text = versionLabel,
                onClick = remember(versionNumber) {
                    { version = versionNumber }
                },
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                testTag = "settingsAboutVersion",
                content = {
                    Text(
                        text = version,
                        color = AppTheme.themeAccent(AppTheme.LocalCustomTheme.current)
                    )
                }
            )

            showLinkRow(
                text = stringResource(com.timehop.R.string.privacy_policy),
                onClick = onPrivacyClick,
                testTag = "settingsAboutPrivacy"
            )

            showLinkRow(
                text = stringResource(R.string.terms_of_use),
                onClick = onTermsOfUseClick,
                testTag = "settingsAboutTermsOfUse"
            )
        }
    }
}
