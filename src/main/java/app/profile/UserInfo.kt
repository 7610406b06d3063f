/*
 * Two Compose settings screens let the user edit profile values and return them through a save
 * callback. Each screen copies its incoming value into remembered state inside a SettingsSurface.
 * On every recomposition it compares that state with the original parameters and shows a save
 * button only when they differ. The name screen edits two text fields and focuses the first one
 * once on entry. The birthday screen parses a "yyyy-MM-dd" string, reformats it for display and
 * takes new values from a header component.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.dialog.PaywallButton
import app.ui.dialog.buttonColors
import app.settings.ui.ScreenHeader
import app.settings.ui.SettingsSurface
import app.settings.ui.showLinkRow
import com.timehop.sharing.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun UserNameScreen(
    firstName: String,
    lastName: String,
    onSaveClick: (String, String) -> Unit,
) {
    // Both fields share these colors, and the transparent indicators hide the underline so each
    // field blends into the background.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = MaterialTheme.colors.background,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    SettingsSurface {
        // The remember call has no keys, so the state is seeded from firstName only on first
        // composition; a later different firstName leaves the field unchanged but still feeds the
        // save comparison.
        var first by remember { mutableStateOf(firstName) }
        var last by remember { mutableStateOf(lastName) }
        // The requester is attached to the first field through its modifier, so it is bound before
        // the effect below calls requestFocus.
        val focusRequester = remember { FocusRequester() }

        Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
            TextField(
                value = first,
                onValueChange = { first = it },
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .testTag("settingsFirstNameInput"),
                placeholder = { Text(stringResource(R.string.first_name)) },
                shape = RectangleShape,
                colors = colors,
            )

            TextField(
                value = last,
                onValueChange = { last = it },
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("settingsLastNameInput"),
                placeholder = { Text(stringResource(R.string.last_name)) },
                shape = RectangleShape,
                colors = colors,
            )

            // Saving is only offered once either name was edited.
            if (first != firstName || last != lastName) {
                val saveText = stringResource(R.string.save)
                PaywallButton(
                    text = saveText,
                    modifier = Modifier
                        .padding(all = 16.dp)
                        .testTag("settingsSaveButton"),
                    height = 48f,
                    buttonColors = buttonColors(),
                    onClick = { onSaveClick(first, last) },
                )
            }

            // The Unit key never changes, so focus is requested once when the screen enters
            // composition, not after each keystroke.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}


@Composable
fun BirthdayScreen(
    birthday: String,
    onSaveClick: (String) -> Unit,
    dateFormat: DateFormat = android.text.format.DateFormat.getMediumDateFormat(LocalContext.current),
    saveText: String = stringResource(R.string.save),
) {
    SettingsSurface {
        var selectedBirthday: String by remember { mutableStateOf(birthday) }
        // Recomputes only when selectedBirthday changes, e.g. "2001-03-05" is parsed with the
        // fixed US pattern and then formatted by dateFormat; parse throws ParseException for text
        // not matching the pattern.
        val birthdayText by remember {
            derivedStateOf {
                dateFormat.format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(selectedBirthday))
            }
        }

        Column {
            showLinkRow(
                text = birthdayText,
                onClick = {},
                modifier = Modifier
                    .padding(top = 32.dp),
                testTag = "settingsBirthday",
            )

            // Saving is only offered once the birthday was changed.
            if (selectedBirthday != birthday) {
                // The callback receives the stored "yyyy-MM-dd" string, not the formatted display
                // text.
                PaywallButton(
                    text = saveText,
                    modifier = Modifier.padding(all = 16.dp),
                    height = 48f,
                    buttonColors = buttonColors(),
                    onClick = { onSaveClick(selectedBirthday) },
                )
            }

            // The weighted spacer takes the leftover column height, which pushes the header to the
            // bottom.
            Spacer(Modifier.weight(1f))
            // Every value the header reports replaces selectedBirthday, which updates the
            // displayed text and can reveal the save button.
            ScreenHeader(
                text = birthday,
                onValueChanged = { selectedBirthday = it },
            )
        }
    }
}
