/*
 * Gives the settings switches the current custom theme's accent for the checked thumb and track,
 * and leaves every other state at the SwitchDefaults colours.
 */
package controls

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import ui.theme2.AppTheme

/** The settings switches: on in the theme's accent. */
@Composable
fun appSwitchColors(): SwitchColors {
    val accent = AppTheme.themeAccent(AppTheme.LocalCustomTheme.current)
    return SwitchDefaults.colors(checkedThumbColor = accent, checkedTrackColor = accent)
}
