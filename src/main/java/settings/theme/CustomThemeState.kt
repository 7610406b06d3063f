package settings.theme

import com.timehop.ui.data.CustomTheme

/**
 * Defaults to an empty list, so the grid shows nothing until items arrive.
 */
data class CustomThemeState(
    val customThemeData: List<ThemeItem> = emptyList()
)

/** One theme of the grid: selected is the theme shown now; a paid theme is unlocked by a trial or a subscription. */
data class ThemeItem(val customTheme: CustomTheme, val isSelected: Boolean, val isUnlocked: Boolean)
