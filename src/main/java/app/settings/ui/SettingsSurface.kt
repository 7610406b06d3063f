package app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme2.AppTheme

/** A settings page: the app's theme, and its background behind the page's content. */
@Composable
fun SettingsSurface(content: @Composable () -> Unit) {
    AppTheme.themedScaffold {
        Box(Modifier.fillMaxSize().background(AppTheme.themeBackground(AppTheme.LocalCustomTheme.current))) {
            content()
        }
    }
}
