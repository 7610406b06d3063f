package app.features

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import java.util.Locale
import ui.theme.currentCustomTheme
import ui.theme.customThemeColors
import ui.theme2.AppTheme

class ThemeChangeObserver(private val themeManagerImpl: ThemeManagerImpl) {

    // Applies every combination of the shown theme and the night mode until cancelled.
    suspend fun observeThemeChange() {
        // This emits only after both flows have emitted once, then again on any change of either.
        // The shown theme is the stored one as the membership allows it.
        combine(themeManagerImpl.observeCustomTheme(), themeManagerImpl.featureFlags.observe()) { theme, enabled ->
            themeManagerImpl.currentTheme = theme
            currentCustomTheme = theme
            customThemeColors = AppTheme.colorsFor(themeManagerImpl.currentTheme, enabled)
            // Locale.ROOT keeps the label independent of the device locale.
            val label = themeManagerImpl.currentTheme.name.lowercase(Locale.ROOT)
            themeManagerImpl.themeLabel.update { label }
        }.collect()
    }
}
