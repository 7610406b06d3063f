/*
 * Declares how the custom theme is read, set and observed as a Flow, along with the theme index,
 * init and registering theme change listeners.
 */
package ui.theme

import com.timehop.DayActivity
import com.timehop.ui.data.CustomTheme
import kotlinx.coroutines.flow.Flow

interface ThemeManager {
    fun observeCustomTheme(): Flow<CustomTheme>
    fun getThemeIndex(): Int
    fun addListener(listener: DayActivity.ThemeChangeListener)
    fun getCustomTheme(): CustomTheme
    fun setCustomTheme(customTheme: CustomTheme)
    fun removeListener(listener: DayActivity.ThemeChangeListener)
    fun init()
}
