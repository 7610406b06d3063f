package app.features

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import java.util.Locale
import ui.theme.CustomThemeStore
import ui.theme2.AppTheme

class ThemeChangeObserver(private val themeManagerImpl: ThemeManagerImpl) {

    // Applies every combination of the stored theme and the flag flow until cancelled.
    suspend fun observeThemeChange() {
        // This emits only after both flows have emitted once, then again on any change of either.
        combine(themeManagerImpl.themeStore.data, themeManagerImpl.featureFlags.observe()) { theme, enabled ->
            themeManagerImpl.currentTheme = theme
            CustomThemeStore.currentCustomTheme = theme
            CustomThemeStore.dataStore = AppTheme.colorsFor(themeManagerImpl.currentTheme, enabled)
            // Locale.ROOT keeps the label independent of the device locale.
            val label = themeManagerImpl.currentTheme.name.lowercase(Locale.ROOT)
            themeManagerImpl.themeLabel.update(label)
        }.collect()
    }
}
