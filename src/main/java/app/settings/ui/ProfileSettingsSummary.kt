/*
 * Shows the streak day count, and the category text under it when set, in a clickable column
 * tinted white when highlighted and in the theme's inactive colour otherwise. A click sets a local
 * flag that is passed to TorteRixScreen, whose callback clears it again.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.UserSettingsState
import app.theme.inactiveContentColor
import app.theme.profileDetailTextStyle
import app.torterix.TorteRixScreen

/** The profile header's streak: its day count and its badge, which opens the streak-badge share dialog. */
@Composable
fun ProfileSettingsSummary(state: UserSettingsState, highlighted: Boolean) {
    val color = if (highlighted) Color.White else inactiveContentColor()
    // Starts hidden and is held by remember, so it lasts across recompositions only while this
    // composable stays in the composition.
    val badgeVisible = remember { mutableStateOf(false) }
    // TorteRixScreen gets the current flag on each recomposition; its lambda resets the flag to
    // false.
    TorteRixScreen(badgeVisible.value) { badgeVisible.value = false }
    Column(
        Modifier.testTag("profileStreakBadge").clickable { badgeVisible.value = true }.padding(end = 16.dp, top = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(state.streakDayCount.toString(), color = color, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // When the text is null, only the count shows.
        state.streakCategoryText?.let { Text(it, color = color, style = profileDetailTextStyle) }
    }
}
