/*
 * Wraps the graph's ThemeManager in a new ThemeSelection each time get() is called.
 */
package theme

import dagger.internal.Factory
import javax.inject.Provider
import repo.ThemeSelection
import ui.theme.ThemeManager

class ThemeSelectionFactory(private val themeManagerProvider: Provider<ThemeManager>) : Factory<ThemeSelection> {
    override fun get(): ThemeSelection = ThemeSelection(themeManagerProvider.get())
}
