package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A settings section: its content on a full-width surface, in the theme's surface colours unless given. */
@Composable
fun SettingsCard(
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = backgroundColor, contentColor = contentColor) {
        Column { content() }
    }
}
