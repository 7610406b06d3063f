package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.theme2.AppTheme
import ui.theme2.themeSecondaryForeground

/** The profile header's name. */
val profileNameTextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)

/** The profile header's details (joined date, phone, birthday). */
val profileDetailTextStyle = TextStyle(fontSize = 14.sp)

/** Text and icons of a profile without a membership: the theme's secondary foreground. */
@Composable
fun inactiveContentColor(): Color = themeSecondaryForeground(AppTheme.LocalCustomTheme.current)
